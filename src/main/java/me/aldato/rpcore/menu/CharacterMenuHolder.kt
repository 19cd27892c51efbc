/*
 * Marks inventories as the character menu; getInventory builds a new empty 27-slot inventory on
 * each call.
 */
package me.aldato.rpcore.menu

import org.bukkit.Bukkit
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder

class CharacterMenuHolder : InventoryHolder {
    override fun getInventory(): Inventory = Bukkit.createInventory(this, 27)
}
