/*
 * Adds each joining player to PlayerManager and removes each quitting player from it. Both
 * handlers are private, yet still reached through @EventHandler registration.
 */
package me.aldato.rpcore.listener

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
