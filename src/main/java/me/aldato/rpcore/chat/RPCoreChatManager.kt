/*
 * Chat helpers: sendMessage returns the given component unchanged, and getCharacterName gives the
 * player's character name or "Unknown" when none exists.
 */
package me.aldato.rpcore.chat

import me.aldato.rpcore.manager.CharacterManager
import net.kyori.adventure.text.Component
import org.bukkit.entity.Player

object RPCoreChatManager {

    fun sendMessage(player: Player, message: Component): Component {
        return message

    }

    fun getCharacterName(player: Player) = CharacterManager.getPlayerCharacter(player)?.name ?: "Unknown"

}
