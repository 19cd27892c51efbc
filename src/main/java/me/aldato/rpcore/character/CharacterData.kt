/*
 * Mutable record holding a character's name, age and flavor text.
 */
package me.aldato.rpcore.character

data class CharacterData(
    var name: String,
    var age: Int,
    var flavor: String
)
