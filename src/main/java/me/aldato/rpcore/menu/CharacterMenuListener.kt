/*
 * Handles clicks and drags in inventories whose holder is a CharacterMenuHolder and cancels them,
 * so items there can't be taken or moved. A click on slot 11 closes the menu and starts character
 * creation: it sets the player's state to ADD_NAME and stores fresh CharacterCreationData in
 * CharacterCreationListener's shared UUID-keyed maps. Slot 13 reports the current character's name
 * and slot 15 sends a notice, and both then close the menu.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.fsm.CharacterCreationData
import me.aldato.rpcore.fsm.CharacterCreationListener
import me.aldato.rpcore.fsm.CharacterCreationState
import me.aldato.rpcore.manager.RPCharacterManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryDragEvent

class CharacterMenuListener : Listener {

    @EventHandler
    fun onClick(e: InventoryClickEvent) {
        val player = e.whoClicked as? Player ?: return
        val holder = e.inventory.holder ?: return
        if (holder !is CharacterMenuHolder) return

        // Cancelling happens before the item checks, so clicks on empty slots are blocked as well.
        e.isCancelled = true

        val item = e.currentItem ?: return
        if (item.type.isAir) return

        // Raw slots count the top inventory first (0–26), so these cases match only the menu's own
        // slots and never the player's inventory below. Filler slots match no case and do nothing.
        when (e.rawSlot) {
            11 -> {
                player.closeInventory()
                player.sendMessage(Component.text("Write the name of your new character.", NamedTextColor.GREEN))
                // Any earlier creation state or data for this player is overwritten.
                CharacterCreationListener.CharacterCreation.playerStates[player.uniqueId] = CharacterCreationState.ADD_NAME
                CharacterCreationListener.CharacterCreation.playerData[player.uniqueId] = CharacterCreationData()
            }
            13 -> {
                val currentCharacter = RPCharacterManager.getCurrentCharacter(player)
                val currentCharacterName = currentCharacter?.name ?: "unknown"
                // With no current character, the name reads "unknown", as RPCharacterManager's does.
                player.sendMessage(Component.text("Current character: ", NamedTextColor.AQUA).append(Component.text(currentCharacterName, NamedTextColor.WHITE)))
                player.closeInventory()
            }
            15 -> {
                player.sendMessage(Component.text("Switching character... (not implemented yet)", NamedTextColor.YELLOW))
                player.closeInventory()
            }
        }
    }

    @EventHandler
    fun onDrag(e: InventoryDragEvent) {
        val holder = e.inventory.holder ?: return
        if (holder is CharacterMenuHolder) {
            e.isCancelled = true
        }
    }

}
