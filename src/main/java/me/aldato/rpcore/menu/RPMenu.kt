/*
 * Builds a chest menu with four buttons for the player's roleplay settings: current character,
 * character switching, RP on/off and default chat type. It also handles clicks on those buttons.
 * open reads the character from CharacterManager, the RP state and chat type from PlayerManager,
 * and the labels from ConfigManager's locale strings. It then places each button at its slot and
 * calls fillEmpties. onClick matches the clicked raw slot against the same slot fields, so the two
 * methods must agree on them. A click either opens another menu, toggles RP, or changes the chat
 * type and redraws the menu.
 */
package me.aldato.rpcore.menu

import me.aldato.rpcore.data.ChatType
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.TextDecoration
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.plugin.java.JavaPlugin

class RPMenu(plugin: JavaPlugin) : MenuBase(plugin) {
    /**
     * These slot indices are shared by open and onClick; onClick compares them with the raw slot,
     * so they only match clicks in the menu's own top inventory.
     */
    val buttonCurrentCharacterSlot = 10
    val buttonSwitchCharacterSlot = 12
    val buttonChangeRPStateSlot = 14
    val buttonChangeChatTypeSlot = 16

    fun init(player: Player) {
        open(player)
    }

    override fun open(player: Player) {
        super.open(player)

        // A null character is allowed: the name line then shows localeNoCharacter in place of
        // {name}.
        val character = CharacterManager.getPlayerCharacter(player)

        val buttonCurrentCharacter = makeItem(
            Material.PLAYER_HEAD,
            Component.text(ConfigManager.config.localeCharacter).decoration(TextDecoration.ITALIC, false),
            listOf(Component.text(ConfigManager.config.localeCharacterName.replace("{name}", character?.name ?: ConfigManager.config.localeNoCharacter)))
        )
        inventory.setItem(buttonCurrentCharacterSlot, buttonCurrentCharacter)

        val buttonSwitchCharacter = makeItem(
            Material.PLAYER_HEAD,
            Component.text(ConfigManager.config.localeSelectAnotherCharacter).decoration(TextDecoration.ITALIC, false),
            listOf()
        )
        inventory.setItem(buttonSwitchCharacterSlot, buttonSwitchCharacter)

        // With no PlayerData the status shows false, the same as being out of RP.
        val inRP = PlayerManager.getPlayer(player)?.inRP ?: false

        val buttonChangeRPState = makeItem(
            Material.REDSTONE_TORCH,
            Component.text(ConfigManager.config.localeRPStatus).decoration(TextDecoration.ITALIC, false),
            listOf(
                Component.text(ConfigManager.config.localeCurrentStatus.replace("{status}", inRP.toString())),
                Component.text(ConfigManager.config.localeClickToSwitch)
            ),
        )
        inventory.setItem(buttonChangeRPStateSlot, buttonChangeRPState)

        // With missing data or a null defaultChatType the button shows Say, the same value that
        // clicking from null sets.
        val chatType = PlayerManager.getPlayer(player)?.defaultChatType ?: ChatType.Say

        val buttonChangeChatType = makeItem(
            Material.WRITABLE_BOOK,
            Component.text(ConfigManager.config.localeChatType).decoration(TextDecoration.ITALIC, false),
            listOf(
                Component.text(ConfigManager.config.localeCurrentChatType.replace("{type}", chatType.toString())),
                Component.text(ConfigManager.config.localeClickToSwitch)
            ),
        )
        inventory.setItem(buttonChangeChatTypeSlot, buttonChangeChatType)

        fillEmpties(inventory)
    }

    @EventHandler
    override fun onClick(e: InventoryClickEvent) {
        super.onClick(e)
        val player = e.whoClicked as? Player ?: return
        // The handler receives clicks from every open inventory, so only inventories held by an
        // RPMenu are handled; the check accepts any RPMenu, not just this instance.
        if (e.inventory.holder !is RPMenu) return
        val clicked = e.currentItem ?: return
        if (clicked.type.isAir) return

        // Cancelling stops the button items from being taken or moved.
        e.isCancelled = true

        when (e.rawSlot) {
            buttonCurrentCharacterSlot -> {
                player.closeInventory()
                // Without a character there are no settings to open, so the same menu is opened
                // again.
                if (CharacterManager.getPlayerCharacter(player) == null) RPMenu(plugin).init(player)
                else CharacterSettingsMenu(plugin).init(player)
            }

            buttonSwitchCharacterSlot -> {
                player.closeInventory()
                CharactersListMenu(plugin).init(player)
            }

            buttonChangeRPStateSlot -> {
                // Sets the opposite of the current inRP; if the player has no data it returns
                // before closing the inventory.
                PlayerManager.toggleRP(player, !(PlayerManager.getPlayer(player) ?: return).inRP)
                player.closeInventory()
            }

            buttonChangeChatTypeSlot -> {
                // Cycle to the next chat type
                when (PlayerManager.getPlayer(player)?.defaultChatType) {
                    // Traced cycle: Say, Whisper, Shout, Emote, then Say again. LOOC and null both
                    // go to Say, so LOOC is never reached by clicking.
                    null -> PlayerManager.switchChatType(player, ChatType.Say)

                    ChatType.Say -> PlayerManager.switchChatType(player, ChatType.Whisper)
                    ChatType.Whisper -> PlayerManager.switchChatType(player, ChatType.Shout)
                    ChatType.Shout -> PlayerManager.switchChatType(player, ChatType.Emote)
                    ChatType.Emote -> PlayerManager.switchChatType(player, ChatType.Say)

                    ChatType.LOOC -> PlayerManager.switchChatType(player, ChatType.Say)
                }
                // A new RPMenu is opened so its lore shows the chat type that was just set.
                RPMenu(plugin).init(player)
            }
        }
    }
}
