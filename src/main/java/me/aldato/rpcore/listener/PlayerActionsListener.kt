/*
 * Sends the flavor card of a right-clicked player to the clicker when flavorByClick is enabled. A
 * per-clicker cooldown of 20 server ticks throttles repeated clicks.
 */
package me.aldato.rpcore.listener

import me.aldato.rpcore.RpCore
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.FlavorManager
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerInteractAtEntityEvent
import java.util.HashMap
import java.util.UUID

@Suppress("unused")
object PlayerActionsListener : Listener {
    /**
     * Maps each clicker's UUID to the tick of their last accepted click.
     */
    private val cooldown: MutableMap<UUID, Int> = HashMap()

    @EventHandler
    private fun onRightClickByPlayer(event: PlayerInteractAtEntityEvent) {
        if(!ConfigManager.config.flavorByClick) return

        val clicked = event.rightClicked
        val lastClick = cooldown[event.player.uniqueId]
        val currentTick = RpCore.PLUGIN.server.currentTick
        // For example, a last click at tick 100 means a click at tick 115 (difference 15) is
        // ignored, while one at tick 120 is accepted.
        if(lastClick != null && currentTick - lastClick < 20) return

        // The tick is recorded before checking the target, so clicking a non-player or a player
        // with empty flavor still starts the cooldown.
        cooldown[event.player.uniqueId] = currentTick

        if(clicked is Player) {
            val character = CharacterManager.getPlayerCharacter(clicked) ?: return
            if(character.flavor.isEmpty()) return
            event.player.sendMessage(FlavorManager.makeCoolCard(character))
        }
    }
}
