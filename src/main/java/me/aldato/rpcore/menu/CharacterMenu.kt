/*
 * Builds and opens a 27-slot chest menu for a player, marked with a CharacterMenuHolder so that
 * CharacterMenuListener can recognise clicks on it. open places three buttons at slots 11, 13 and
 * 15, which the listener maps to the create, info and switch actions. It then fills each remaining
 * empty slot with a nameless glass pane before showing the inventory. Every item goes through
 * makeItem, which writes the name and lore into the item meta.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.manager.RPCharacterManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

object CharacterMenu {

    private val TITLE = Component.text("Character Menu", NamedTextColor.DARK_AQUA)

    fun open(player: Player) {
        val holder = CharacterMenuHolder()
        val inv = Bukkit.createInventory(holder, 27, TITLE)

        val createItem = createNewCharacterItem()
        val infoItem = currentCharacterInfoItem(player)
        val switchItem = switchCharacterItem()

        // These slots must match the rawSlot cases in CharacterMenuListener.onClick. In the 3×9
        // grid, 11, 13 and 15 sit in the middle row at columns 3, 5 and 7.
        inv.setItem(11, createItem)
        inv.setItem(13, infoItem)
        inv.setItem(15, switchItem)

        // Filling runs after the buttons, so the null check skips their slots. The same filler
        // ItemStack object is passed to every empty slot.
        fillerItem().let { filler ->
            for (i in 0 until inv.size) {
                if (inv.getItem(i) == null) inv.setItem(i, filler)
            }
        }

        player.openInventory(inv)
    }

    private fun createNewCharacterItem(): ItemStack {
        val name: TextComponent = Component.text("Create new character", NamedTextColor.GREEN)
        val lore = listOf(Component.text("Start making a new character", NamedTextColor.GRAY))
        return makeItem(Material.NAME_TAG, name, lore)
    }

    private fun currentCharacterInfoItem(player: Player): ItemStack {
        // The name is read once, when the menu opens, so the lore shows the character that was
        // selected at that moment.
        val current = RPCharacterManager.getCurrentCharacterName(player)
        val name: TextComponent = Component.text("Current character info", NamedTextColor.AQUA)
        val lore = listOf(
            Component.text("Currently selected:", NamedTextColor.GRAY),
            Component.text(current, NamedTextColor.WHITE)
        )
        return makeItem(Material.BOOK, name, lore)
    }

    private fun switchCharacterItem(): ItemStack {
        val name: TextComponent = Component.text("Switch character", NamedTextColor.YELLOW)
        val lore = listOf(Component.text("Pick another character", NamedTextColor.GRAY))
        return makeItem(Material.ENDER_PEARL, name, lore)
    }

    private fun fillerItem(): ItemStack {
        val name: TextComponent = Component.text("")
        return makeItem(Material.GRAY_STAINED_GLASS_PANE, name, emptyList())
    }

    private fun makeItem(material: Material, name: Component, lore: List<Component>): ItemStack {
        val stack = ItemStack(material)
        // A material with no item meta is returned bare, without a name or lore.
        val meta = stack.itemMeta ?: return stack
        meta.displayName(name)
        // Lore is set only when the list is non-empty, so the filler pane gets no lore lines.
        if (lore.isNotEmpty()) meta.lore(lore)
        stack.itemMeta = meta
        return stack
    }
}
