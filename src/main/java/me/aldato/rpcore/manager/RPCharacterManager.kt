/*
 * A Player-based wrapper over PlayerManager's file-based character calls; each method forwards the
 * player's UUID. A missing current character reads as the name "unknown".
 */
package me.aldato.rpcore.manager

import me.aldato.rpcore.character.RPCharacterData
import org.bukkit.entity.Player

object RPCharacterManager {
    fun getCurrentCharacter(player: Player): RPCharacterData? {
        return PlayerManager.getCurrentCharacter(player.uniqueId)
    }

    fun getCurrentCharacterName(player: Player): String {
        val character = getCurrentCharacter(player)
        return character?.name ?: "unknown"
    }

    fun addCharacter(player: Player, id: String, name: String, age: Int, flavor: String = "") {
        PlayerManager.addCharacter(player.uniqueId, id, name, age, flavor)
    }
}
