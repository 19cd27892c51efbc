/*
 * Per-player state: the current character (nullable), two mute flags, the inRP flag and the
 * default chat type.
 */
package me.aldato.rpcore.data

data class PlayerData (
    var currentCharacter: Character?,
    var icMute: Boolean = false,
    var loocMute: Boolean = false,
    var inRP: Boolean = false,
    var defaultChatType: ChatType? = ChatType.Say
)
