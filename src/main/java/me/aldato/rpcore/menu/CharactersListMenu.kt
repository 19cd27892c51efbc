/*
 * Shows a player's characters as a paged 54-slot chest, with up to 45 characters in the upper five
 * rows and previous, new-character and next buttons in the bottom row. Each player's page index is
 * kept in a map keyed by UUID; init sets it to zero and the arrow clicks move it. open rebuilds
 * the whole inventory from a fresh load of the character list. onClick loads the list again to map
 * a clicked slot back to a character and switch to it, or to create a new character.
 */
package me.aldato.rpcore.menu

import java.util.UUID

import kotlin.math.min

import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import me.aldato.rpcore.player.PlayerDataYAMLManager

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor

import org.bukkit.Color
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin

/**
 * An inventory containing all user's characters. The menu should contain buttons for:
 * - Create the new character
 * - Select one of many
 */
class CharactersListMenu(plugin: JavaPlugin) : MenuBase(
    plugin,
    size = 6 * 9,
    title = Component.text("Characters", NamedTextColor.BLACK)) {

    /**
     * These are slots 48, 49 and 50, the middle of the last row.
     */
    private val buttonPreviousCharacters = 6 * 9 - 9 + 3
    private val buttonNewCharacter = 6 * 9 - 9 + 4
    private val buttonNextCharacters = 6 * 9 - 9 + 5

    private val bottomRowStart = 6 * 9 - 9  // start of last row

    // all non-bottom slots (top rows)
    private val characterSlots: List<Int> = (0 until bottomRowStart).filter {
        // No button slot lies below 45, so nothing is removed and every slot from 0 to 44 holds a
        // character, which makes pageSize 45.
        it != buttonPreviousCharacters && it != buttonNewCharacter && it != buttonNextCharacters
    }
    private val pageSize: Int = characterSlots.size

    private val pages: MutableMap<UUID, Int> = mutableMapOf()

    fun init(player: Player) {
        pages[player.uniqueId] = 0
        open(player)
    }

    override fun open(player: Player) {
        // clear top area and bottom row each open
        for (i in 0 until bottomRowStart) inventory.setItem(i, null)
        for (i in bottomRowStart until inventory.size) inventory.setItem(i, null)

        val chars = CharacterManager.loadAllPlayerCharacters(player)
        val page = pages[player.uniqueId] ?: 0
        val start = page * pageSize
        // With 50 characters on page 1, start is 45 and the end is min(90, 50) = 50, so five
        // characters show. A page past the end of the list shows none.
        val pageChars = if (start >= chars.size) {
            emptyList()
        } else {
            val endExclusive = min(start + pageSize, chars.size)
            chars.subList(start, endExclusive)
        }

        // fill character slots for the page
        pageChars.forEachIndexed { idx, ch ->
            val slot = characterSlots[idx]
            // Paper is the fallback icon. A skin head replaces it only when the skin manager is
            // enabled and the character's skin id resolves.
            var item = ItemStack(Material.PAPER)
            if (ConfigManager.config.skinManagerEnabled) {
                val skin = SkinConfigManager.getSkinById(ch.skin)
                if (skin != null) {
                    item = CharacterManager.createHead(skin.id, skin.name)
                }
            }

            item.editMeta { meta ->
                meta.displayName(
                    Component.text(ch.name)
                )

                meta.lore(listOf(
                    Component.text(ch.flavor, NamedTextColor.WHITE),
                    Component.text(""),
                    Component.text(ConfigManager.config.localeClickToSelect, NamedTextColor.YELLOW)))
            }

            inventory.setItem(slot, item)
        }

        inventory.setItem(
            buttonPreviousCharacters, makeItem(Material.ARROW, Component.text(
                ConfigManager.config.localePrevious, NamedTextColor.YELLOW), emptyList()))
        inventory.setItem(
            buttonNewCharacter, makeItem(Material.LIME_WOOL, Component.text(
                ConfigManager.config.localeNewCharacter, NamedTextColor.GREEN), emptyList()))
        inventory.setItem(
            buttonNextCharacters, makeItem(Material.ARROW, Component.text(
                ConfigManager.config.localeNext, NamedTextColor.YELLOW), emptyList()))

        // fill rest with gray glass panes
        val filler = fillerItem()
        // This runs after the characters and buttons are placed, so only slots that are still
        // empty, such as unused character slots, get a cloned pane.
        for (i in 0 until inventory.size) {
            if (i == buttonPreviousCharacters
                || i == buttonNewCharacter
                || i == buttonNextCharacters) continue
            if (inventory.getItem(i) == null) inventory.setItem(i, filler.clone())
        }

        super.open(player)
    }

    private fun getMaxPage(player: Player): Int {
        val totalChars = CharacterManager.loadAllPlayerCharacters(player).size
        if (totalChars == 0) return 0
        // This is the last zero-based page: 45 characters give 44 / 45 = 0, and 46 give 1.
        return (totalChars - 1) / pageSize
    }

    fun createCharacter(): Character {
        // Each new character gets a fresh random UUID string as its id and a random configured
        // skin.
        val id: String = UUID.randomUUID().toString()
        return Character("Unknown", "", id, SkinConfigManager.randomSkin().id, Color.WHITE)
    }

    @EventHandler
    override fun onClick(e: InventoryClickEvent) {
        super.onClick(e)

        // check that the given inventory was opened by this class
        val holder = e.view.topInventory.holder
        // Clicks are handled only when the top inventory is held by a CharactersListMenu.
        if (holder !is CharactersListMenu) {
            return
        }
        // The menu the player sees serves the click, with its own pages and inventory.
        if (holder !== this) return holder.onClick(e)

        // cancel event for every type of action that has been triggered on this inventory
        e.isCancelled = true

        val p = e.whoClicked as? Player ?: return
        // Raw slots 0 to 53 are the menu itself. Higher raw slots belong to the player's inventory
        // and match no button or character slot below.
        val slot = e.rawSlot

        if (slot == buttonPreviousCharacters) {
            val cur = pages[p.uniqueId] ?: 0

            // The page stays at 0 instead of going negative, but the menu is still redrawn.
            if (cur > 0) {
                pages[p.uniqueId] = cur - 1
            }

            open(p)
            return
        }

        if (slot == buttonNextCharacters) {
            val cur = pages[p.uniqueId] ?: 0
            val max = getMaxPage(p)

            // The page cannot move past the last page, and the maximum is recomputed from a fresh
            // load.
            if (cur < max) {
                pages[p.uniqueId] = cur + 1
            }

            open(p)
            return
        }

        if (slot == buttonNewCharacter) {
            val ch: Character = createCharacter()
            PlayerDataYAMLManager.addCharacter(p, ch)
            p.sendMessage(
                Component.text(ConfigManager.config.localePluginName)
                    .append(Component.text(ConfigManager.config.localeCharacterCreated, NamedTextColor.GREEN)))
            p.closeInventory()
            return
        }

        // check click on a character's slot
        if (!characterSlots.contains(slot)) return

        val page = pages[p.uniqueId] ?: 0
        val slotIndex = characterSlots.indexOf(slot)
        // On page 1, slot 3 is index 3 in characterSlots, so globalIndex is 45 + 3 = 48.
        val globalIndex = page * pageSize + slotIndex
        val chars = CharacterManager.loadAllPlayerCharacters(p)

        // A click on a filler pane past the end of the list does nothing.
        if (globalIndex >= chars.size) {
            return
        }

        val selected = chars[globalIndex]
        PlayerManager.switchCharacter(p, selected.id)
        p.closeInventory()

        p.sendMessage(
            Component.text(ConfigManager.config.localePluginName)
                .append(Component.text(
                    ConfigManager.config.localeCharacterSelected.replace("{name}", selected.name), NamedTextColor.GREEN)))
    }

}
