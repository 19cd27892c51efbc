package me.aldato.rpcore.listeners

import me.aldato.rpcore.player.PlayerDataYAMLManager
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

/**
 * Player Events class performing action on connection events
 * - onPlayerConnect(playerConnect: [PlayerJoinEvent]): Creates the player file
 */
class PlayerEvents: Listener {
    /**
     * onPlayerConnect(playerConnect: [PlayerJoinEvent])
     *
     * Incorporates 1 actions:
     * - Creates the player file
     *
     */
    @EventHandler
    private fun onPlayerConnect(playerConnect: PlayerJoinEvent) {
        // Runs for every join, including returning players; the file is found by the account UUID,
        // not the current name.
        PlayerDataYAMLManager.createPlayerFile(playerConnect.player.uniqueId)
    }
}
