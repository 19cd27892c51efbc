/*
 * Collects a character's name, age and alias; each stays null until entered.
 */
package me.aldato.rpcore.fsm

data class CharacterCreationData(
    var name: String? = null,
    var age: Int? = null,
    var alias: String? = null,
)
