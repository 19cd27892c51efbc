package me.aldato.rpcore.listeners

import me.aldato.rpcore.player.PlayerDataYAMLManager
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

/**
 * Connection Events class performing action on players' connection
 *
 * Incorporates:
 * - onPlayerConnect [PlayerJoinEvent]: Creates the player file
 */
class PlayerConnect: Listener {
    /**
     * onPlayerConnect(playerConnect: [PlayerJoinEvent])
     *
     * Incorporates 1 actions:
     * - Creates the player file
     *
     */
    @EventHandler
    private fun onPlayerConnect(playerConnect: PlayerJoinEvent) {
        // Keyed by UUID, not name, so a player keeps the same file after a name change; runs on
        // every join.
        PlayerDataYAMLManager.createPlayerFile(playerConnect.player.uniqueId)
    }
}
