/*
 * Base for chest menus: each instance creates one inventory with itself as the holder, so a click
 * handler can find its menu through the holder of the top inventory. Subclasses fill that
 * inventory and override open and onClick. makeItem and fillerItem build named items, and
 * fillEmpties pads empty slots with panes.
 */
package me.aldato.rpcore.menu

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin

abstract class MenuBase(
    val plugin: JavaPlugin,
    size: Int = 27,
    title: Component = Component.text("Menu", NamedTextColor.BLACK)) : Listener, InventoryHolder {
    private val _inventory: Inventory = Bukkit.createInventory(this, size, title)

    override fun getInventory(): Inventory {
        return _inventory
    }

    open fun open(player: Player) {
        player.openInventory(_inventory)
    }

    fun fillEmpties(inv: Inventory) {
        val filler: ItemStack = fillerItem()
        for (i in 0 until inv.size) {
            // Each slot gets its own clone, so no two slots share one ItemStack.
            if (inv.getItem(i) == null) inv.setItem(i, filler.clone())
        }
    }

    fun fillerItem(material: Material = Material.GRAY_STAINED_GLASS_PANE): ItemStack {
        return makeItem(material, Component.text(""))
    }

    fun makeItem(material: Material, name: Component, lore: List<Component> = emptyList()): ItemStack {
        val item = ItemStack(material)
        // Materials without meta, such as air, come back unnamed. The edited meta must be set back
        // because itemMeta returns a copy.
        val meta = item.itemMeta ?: return item

        meta.displayName(name)
        if (lore.isNotEmpty()) meta.lore(lore)

        item.itemMeta = meta
        return item
    }

    open fun onClick(e: InventoryClickEvent) {
        val clicked = e.currentItem ?: return
        if (clicked.type.isAir) return
    }

}
