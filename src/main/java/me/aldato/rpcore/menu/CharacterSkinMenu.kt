/*
 * Shows a paged 54-slot picker for the skins in SkinConfigManager.skins. The top five rows hold
 * one player head per skin, and the bottom row holds Previous and Next arrows at slots 48 and 50,
 * with filler elsewhere. Each instance keeps a page number per player: init resets it to 0, and
 * every page change rebuilds the inventory through open. A click on a head maps its slot back to a
 * skin index, stores that skin's id on the player's character and saves it through
 * PlayerDataYAMLManager. It then applies the skin with CharacterManager.changeSkin and closes the
 * menu.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.plugin.java.JavaPlugin
import java.util.UUID
import kotlin.math.min

class CharacterSkinMenu(plugin: JavaPlugin) : MenuBase(plugin, 54, Component.text("Select skin", NamedTextColor.BLACK)) {

    private val buttonPrevious = 48
    private val buttonNext = 50

    private val bottomRowStart = 45
    /**
     * These are slots 0 to 44, so a page holds 45 skins and a slot's position in this list equals
     * its number.
     */
    private val skinSlots = (0 until bottomRowStart).toList()
    private val pageSize = skinSlots.size
    /**
     * Current page per player UUID; it lives in this instance only, which serves its own clicks.
     */
    private val pages = mutableMapOf<UUID,Int>()

    fun init(player: Player) {
        pages[player.uniqueId] = 0
        open(player)
    }

    override fun open(player: Player) {
        super.open(player)

        // Every slot is cleared first, so heads from a previous page don't remain in slots the
        // current page leaves empty.
        for (slot in 0 until inventory.size) {
            inventory.setItem(slot, null)
        }

        val skins = SkinConfigManager.skins
        val page = pages[player.uniqueId] ?: 0
        val start = page * pageSize
        // Example: with 100 skins, page 2 gives start 90 and end min(135, 100) = 100, so 10 heads
        // are shown.
        val end = min(start + pageSize, skins.size)
        // A page past the end yields an empty list instead of an out-of-range subList call.
        val pageSkins = if (start >= skins.size) emptyList() else skins.subList(start, end)

        pageSkins.forEachIndexed { idx, skin ->
            val slot = skinSlots[idx]
            val item = CharacterManager.createHead(skin.id, skin.name)
            inventory.setItem(slot, item)
        }

        // Navigation
        val prevItem = makeItem(Material.ARROW, Component.text("Previous", NamedTextColor.YELLOW), listOf())
        inventory.setItem(buttonPrevious, prevItem)

        val nextItem = makeItem(Material.ARROW, Component.text("Next", NamedTextColor.YELLOW), listOf())
        inventory.setItem(buttonNext, nextItem)

        val filler = fillerItem()
        for (slot in 0 until inventory.size) {
            if (slot == buttonPrevious || slot == buttonNext) continue
            // Each empty slot gets its own clone of the filler.
            if (inventory.getItem(slot) == null) inventory.setItem(slot, filler.clone())
        }
    }

    private fun getMaxPage(): Int {
        val skins = SkinConfigManager.skins
        // Returns the highest page index: 45 skins give 0, 46 give 1, and an empty list also gives
        // 0.
        return if (skins.isEmpty()) 0 else (skins.size - 1) / pageSize
    }

    @EventHandler
    override fun onClick(e: InventoryClickEvent) {
        super.onClick(e)

        if (e.whoClicked !is Player) return
        // The holder is read from the top inventory, so a click in the player's own inventory
        // below is still handled by this menu.
        val holder = e.view.topInventory.holder ?: return
        if (holder !is CharacterSkinMenu) return
        // The menu the player sees serves the click, with its own pages and inventory.
        if (holder !== this) return holder.onClick(e)

        e.isCancelled = true

        val player = e.whoClicked as Player
        val raw = e.rawSlot

        if (raw == buttonPrevious) {
            val cur = pages[player.uniqueId] ?: 0
            // On page 0 the page stays the same, but open still redraws the menu.
            if (cur > 0) pages[player.uniqueId] = cur - 1
            open(player)
            return
        }
        if (raw == buttonNext) {
            val cur = pages[player.uniqueId] ?: 0
            val max = getMaxPage()
            if (cur < max) pages[player.uniqueId] = cur + 1
            open(player)
            return
        }

        // Filler in the bottom row and slots in the player's inventory (raw 54 and up) stop here.
        if (raw !in skinSlots) return

        val page = pages[player.uniqueId] ?: 0
        // Example: on page 1, raw slot 3 gives index 45 + 3 = 48.
        val idx = page * pageSize + skinSlots.indexOf(raw)
        val skins = SkinConfigManager.skins
        if (idx >= skins.size) return

        val skin = skins[idx]

        // If the player has no character, the click ends here and the menu stays open.
        val character = CharacterManager.getPlayerCharacter(player) ?: return
        character.skin = skin.id
        PlayerDataYAMLManager.addCharacter(player, character)

        player.sendMessage(Component.text(ConfigManager.config.localePluginName)
            .append(Component.text(ConfigManager.config.localeSkinSelected.replace("{name}", skin.name), NamedTextColor.GREEN)))

        CharacterManager.changeSkin(player, character)

        player.closeInventory()
    }

}
