/*
 * Character creation steps, in the order the listener advances them.
 */
package me.aldato.rpcore.fsm

enum class CharacterCreationState {
    ADD_NAME,
    ADD_AGE,
    ADD_ALIAS,
}
