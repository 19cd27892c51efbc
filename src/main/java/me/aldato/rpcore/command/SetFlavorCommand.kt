/*
 * Lets a player replace their selected character's flavor text with the command arguments and then
 * saves the character through PlayerDataYAMLManager. The checks run in order: the sender must be a
 * player, must have a character, must give at least one argument, and the joined text must fit the
 * configured flavor length. Each failure sends a message and stops. Every path returns true, so
 * Bukkit never prints the command's usage line.
 */
package me.aldato.rpcore.command

import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class SetFlavorCommand(val plugin: JavaPlugin): CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (sender !is Player) {
            sender.sendMessage(ConfigManager.config.localeOnlyPlayersCanDoThat)
            return true
        }
        val character = CharacterManager.getPlayerCharacter(sender)

        if (character == null) {
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeChooseCharacterFirst)))
            return true
        }

        if (args.isEmpty()) {
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text("Usage: /$label <new flavor>")))
            return true
        }

        // Arguments are joined with single spaces, e.g. [old, sailor] becomes "old sailor", 10
        // characters.
        val text = args.joinToString(" ")

        // The limit is inclusive: text exactly characterFlavorLength long is accepted.
        if (text.length > ConfigManager.config.characterFlavorLength) {
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeFlavorTooLong, NamedTextColor.GREEN)))
            return true
        }

            // The object returned by getPlayerCharacter is changed directly before addCharacter
            // writes it to player data.
            character.flavor = text
            PlayerDataYAMLManager.addCharacter(sender, character)
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeFlavorChanged, NamedTextColor.GREEN)).append(Component.text(text, NamedTextColor.YELLOW)))

        return true
    }
}
