/*
 * Lets a player rename their selected character to the joined command arguments and saves the
 * character through PlayerDataYAMLManager. It uses the same order of checks as the flavor command:
 * player sender, selected character, at least one argument, then a length limit of
 * characterNameLength. Each failure sends a prefixed message and returns true.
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

class SetNameCommand(val plugin: JavaPlugin): CommandExecutor {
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
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text("Usage: /$label <new name>")))
            return true
        }

        // Multi-word names are allowed; e.g. [Anna, Grey] becomes "Anna Grey", 9 characters,
        // checked against the limit.
        val text = args.joinToString(" ")

        // A name exactly at the limit passes; only longer text is refused.
        if (text.length > ConfigManager.config.characterNameLength) {
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeNameTooLong, NamedTextColor.GREEN)))
            return true
        }

            // Changing the returned character directly and then calling addCharacter keeps the
            // in-memory character and the saved data in step.
            character.name = text
            PlayerDataYAMLManager.addCharacter(sender, character)
            // Every "{name}" placeholder in the locale string is replaced with the new name before
            // the message is sent.
            sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localeNameChanged.replace("{name}", text), NamedTextColor.GREEN)))

        return true
    }
}
