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
class ConnectionEvents : Listener {

    /**
     * onPlayerConnect(playerConnect: [PlayerJoinEvent])
     *
     * Incorporates 1 actions:
     * - Creates the player file
     *
     */
    @EventHandler
    private fun onPlayerConnect(playerConnect: PlayerJoinEvent) {

        // Fires on every join, not only the first, so createPlayerFile is also called for players
        // whose file already exists.
        PlayerDataYAMLManager.createPlayerFile(playerConnect.player.uniqueId)
    }
}
