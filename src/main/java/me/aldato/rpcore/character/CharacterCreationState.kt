/*
 * Steps of the chat creation dialog, in order: name, age, alias.
 */
package me.aldato.rpcore.character

enum class CharacterCreationState {
    ADD_NAME,
    ADD_AGE,
    ADD_ALIAS
}
