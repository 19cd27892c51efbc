/*
 * A six-row inventory menu that sets the color of the player's current character. Opening the menu
 * places one item per color pick in slots 0 to 15. A click in this menu is cancelled and matched
 * by raw slot against the picks. The chosen color is then stored on the character, saved to the
 * player file and announced, and the menu closes.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextColor
import org.bukkit.Color
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.plugin.java.JavaPlugin

class CharacterColorMenu(
    plugin: JavaPlugin
) : MenuBase(plugin, 9 * 6, Component.text("Select character color").color(NamedTextColor.BLACK)) {

    /**
     * Links a menu slot to the color that is saved, the item shown and the label used for both the
     * item name and the confirmation message.
     */
    private data class ColorPick(val slot: Int, val color: Color, val material: Material, val name: String)

    /**
     * Slots must stay unique, because a click picks the first entry whose slot matches.
     */
    private val dyeColors = listOf(
        ColorPick(0, Color.BLACK, Material.BLACK_WOOL, "Black"),
        ColorPick(1, Color.fromRGB(0, 0, 128), Material.BLUE_WOOL, "Dark Blue"),
        ColorPick(2, Color.GREEN, Material.GREEN_WOOL, "Dark Green"),
        ColorPick(3, Color.fromRGB(0, 128, 128), Material.CYAN_WOOL, "Dark Aqua"),
        ColorPick(4, Color.fromRGB(128, 0, 0), Material.RED_WOOL, "Dark Red"),
        ColorPick(5, Color.fromRGB(128, 0, 128), Material.PURPLE_WOOL, "Dark Purple"),
        ColorPick(6, Color.fromRGB(255, 215, 0), Material.ORANGE_WOOL, "Gold"),
        ColorPick(7, Color.GRAY, Material.LIGHT_GRAY_WOOL, "Gray"),
        ColorPick(8, Color.fromRGB(64, 64, 64), Material.GRAY_WOOL, "Dark Gray"),
        ColorPick(9, Color.BLUE, Material.BLUE_WOOL, "Blue"),
        ColorPick(10, Color.LIME, Material.LIME_WOOL, "Green"),
        ColorPick(11, Color.AQUA, Material.LIGHT_BLUE_WOOL, "Aqua"),
        ColorPick(12, Color.RED, Material.REDSTONE_BLOCK, "Red"),
        ColorPick(13, Color.FUCHSIA, Material.MAGENTA_WOOL, "Light Purple"),
        ColorPick(14, Color.YELLOW, Material.YELLOW_WOOL, "Yellow"),
        ColorPick(15, Color.WHITE, Material.WHITE_WOOL, "White")
    )

    fun init(player: Player) {
        open(player)
    }

    override fun open(player: Player) {
        super.open(player)

        // The items are placed after the parent's open call has run.
        for (dyeColor in dyeColors) {
            val item = makeItem(dyeColor.material, Component.text(dyeColor.name))
            inventory.setItem(dyeColor.slot, item)
        }
    }

    @EventHandler
    override fun onClick(e: InventoryClickEvent) {
        super.onClick(e)

        if (e.whoClicked !is Player) return
        // Clicks whose top inventory belongs to any other holder are left alone.
        if (e.view.topInventory.holder !is CharacterColorMenu) return

        e.isCancelled = true
        val player = e.whoClicked as Player
        // Raw slots count the 54 menu slots first. A click in the player's own inventory is
        // therefore 54 or higher, matches no pick and is only cancelled.
        val slot = e.rawSlot

        // Apply the picked color to the player's current character and save it
        dyeColors.find { it.slot == slot }?.let { clickedDyeColor ->
            val character = CharacterManager.getPlayerCharacter(player) ?: return
            character.color = clickedDyeColor.color
            PlayerDataYAMLManager.addCharacter(player, character)
            player.sendMessage(
                Component.text(ConfigManager.config.localePluginName)
                    .append(Component.text(ConfigManager.config.localePlayerPickedColor, NamedTextColor.GREEN))
                    .append(Component.text(clickedDyeColor.name, TextColor.color(clickedDyeColor.color.asRGB())))
            )
            player.closeInventory()
        }
    }

}
