/*
 * Shows a settings menu built on MenuBase whose first four slots hold name, flavor, skin and color
 * buttons, labelled with locale strings read from ConfigManager.config on every open. Clicks on
 * items in menus whose holder is a CharacterSettingsMenu are cancelled and dispatched by raw slot.
 * The name and flavor buttons close the menu and only send a prefixed message. The skin button
 * opens a new CharacterSkinMenu unless the skin manager is disabled, and the color button opens a
 * new CharacterColorMenu. init simply delegates to open.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.manager.ConfigManager
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.plugin.java.JavaPlugin

class CharacterSettingsMenu(plugin: JavaPlugin) : MenuBase(plugin) {

    /**
     * These top-inventory indices 0–3 are compared with rawSlot, so they match only the first four
     * slots of the top row.
     */
    val buttonChangeName = 0
    val buttonChangeFlavor = 1
    val buttonChangeSkin = 2
    val buttonChangeColor = 3

    fun init(player: Player) {
        open(player)
    }

    override fun open(player: Player) {
        // The items are placed after the base open, into the inventory property inherited from
        // MenuBase.
        super.open(player)

        val itemChangeName = makeItem(
            Material.NAME_TAG,
            Component.text(ConfigManager.config.localeChangeName),
            listOf(Component.text(ConfigManager.config.localeChangeNameDesc))
        )
        inventory.setItem(buttonChangeName, itemChangeName)

        val itemChangeFlavor = makeItem(
            Material.NAME_TAG,
            Component.text(ConfigManager.config.localeChangeFlavor),
            listOf(Component.text(ConfigManager.config.localeChangeFlavorDesc))
        )
        inventory.setItem(buttonChangeFlavor, itemChangeFlavor)

        val itemChangeSkin = makeItem(
            Material.NAME_TAG,
            Component.text(ConfigManager.config.localeChangeSkin),
            listOf()
        )
        inventory.setItem(buttonChangeSkin, itemChangeSkin)

        val itemChangeColor = makeItem(
            Material.MAGENTA_WOOL,
            Component.text(ConfigManager.config.localeChangeColor),
            listOf()
        )
        inventory.setItem(buttonChangeColor, itemChangeColor)
    }

    @EventHandler
    override fun onClick(e: InventoryClickEvent) {
        // The base handler runs for every click, before the holder check below narrows handling to
        // this menu type.
        super.onClick(e)

        val player = e.whoClicked as? Player ?: return
        // Only the type is checked, so a click in any CharacterSettingsMenu instance passes, not
        // just this one.
        if (e.inventory.holder !is CharacterSettingsMenu) return

        val item = e.currentItem ?: return
        if (item.type.isAir) return
        // Cancelling comes after the item checks, so this handler does not cancel clicks on empty
        // slots.
        e.isCancelled = true

        when (e.rawSlot) {
            buttonChangeName -> {
                player.closeInventory()
                player.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeChangeNameDesc)))
            }

            buttonChangeFlavor -> {
                player.closeInventory()
                player.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeChangeFlavorDesc)))
            }

            buttonChangeSkin -> {
                player.closeInventory()

                // The menu is already closed at this point, so with skins disabled the player only
                // gets the refusal message.
                if (!ConfigManager.config.skinManagerEnabled) {
                    player.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localePlayerCantDoThat)))
                    return
                }

                // Each click builds a new menu instance with an empty page map, and init then sets
                // the page to 0.
                CharacterSkinMenu(plugin).init(player)
            }

            buttonChangeColor -> {
                player.closeInventory()

                CharacterColorMenu(plugin).init(player)
            }
        }
    }
}
