/*
 * Player-based helper that forwards character lookup and creation to PlayerManager using the
 * player's UUID.
 */
package me.aldato.rpcore.character

import me.aldato.rpcore.manager.PlayerManager
import org.bukkit.entity.Player

object RPCharacterManager {

    fun getCurrentCharacter(player: Player): RPCharacterData? {
        return PlayerManager.getCurrentCharacter(player.uniqueId)
    }

    fun getCurrentCharacterName(player: Player): String {
        // Falls back to "unknown" when the player has no current character.
        return getCurrentCharacter(player)?.name ?: "unknown"
    }

    fun addCharacter(player: Player, id: String, name: String, age: Int, flavor: String = "") {
        PlayerManager.addCharacter(player.uniqueId, id, name, age, flavor)
    }
}
