package me.aldato.rpcore.manager

import me.aldato.rpcore.character.RPCharacterData
import org.bukkit.entity.Player

object RPCoreChatManager {
    fun sendICSay() {}
    fun sendICWhisper() {}
    fun sendICEmote() {}
    fun sendLOOC() {}
    fun sendOOC() {}

    /**
     * Falls back to a capitalised "Unknown" when the player has no current character.
     */
    fun getCharacterName(player: Player): String {
        val character: RPCharacterData? = RPCharacterManager.getCurrentCharacter(player)
        return character?.name ?: "Unknown"
    }
}
