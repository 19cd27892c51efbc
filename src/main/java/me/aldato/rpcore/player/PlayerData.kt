/*
 * Holds one player's roleplay state: active character, mute flags, RP status and default chat
 * type, starting at Say.
 */
package me.aldato.rpcore.player

import me.aldato.rpcore.character.Character
import me.aldato.rpcore.chat.ChatType

data class PlayerData (
    var currentCharacter: Character?,
    var icMute: Boolean = false,
    var loocMute: Boolean = false,

    var inRP: Boolean = false,

    var defaultChatType: ChatType? = ChatType.Say
)
