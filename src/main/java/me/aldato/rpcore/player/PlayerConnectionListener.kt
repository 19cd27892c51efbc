/*
 * Keeps PlayerManager's records in step with connections: a record is added when a player joins
 * and removed when they quit, once this is registered as a listener.
 */
package me.aldato.rpcore.player

import me.aldato.rpcore.manager.PlayerManager
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

class PlayerConnectionListener : Listener {

    @EventHandler
    private fun onPlayerConnect(playerConnect: PlayerJoinEvent) {
        PlayerManager.addPlayer(playerConnect.player)
    }

    @EventHandler
    private fun onPlayerLeft(playerQuitEvent: PlayerQuitEvent) {
        PlayerManager.removePlayer(playerQuitEvent.player)
    }
}
