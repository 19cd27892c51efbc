/*
 * Partial answers collected step by step during chat-based character creation.
 */
package me.aldato.rpcore.character

data class CharacterCreationData(
    var name: String? = null,
    var age: Int? = null,
    var alias: String? = null
)
