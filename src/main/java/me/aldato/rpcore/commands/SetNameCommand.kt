/*
 * Renames the character the sending player currently plays. The checks run in a fixed order: a
 * player sender, then a selected character from CharacterManager, then at least one argument, and
 * each failure replies and returns true. After that the joined name is set on the character, saved
 * and echoed.
 */
package me.aldato.rpcore.commands

import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class SetNameCommand(val plugin: JavaPlugin) : CommandExecutor {

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (sender !is Player) {
            sender.sendMessage("Hey, admin, i'm so sorry but only players can changes names TwT.")
            return true
        }

        // The run block exits onCommand, so character is non-null afterwards.
        val character = CharacterManager.getPlayerCharacter(sender) ?: run{
            sender.sendMessage(Component.text("[${plugin.name}] ").append(Component.text("Choose your character first.")))
            return true
        }

        if (args.isEmpty()) {
            sender.sendMessage(Component.text("[${plugin.name}] ").append(Component.text("Usage: /$label <new name>"))) // Players who don't use this command correctly will be notified
            return true
        }

        // Multi-word names are allowed: ["Anna", "Reed"] gives "Anna Reed".
        val name = args.joinToString(" ")
        character.name = name
        // Saves only after the rename, so the persisted character holds the new name.
        PlayerDataYAMLManager.addCharacter(sender, character)
        // The name is appended as a sibling of the green text, not as its child, so it is not
        // shown in green.
        sender.sendMessage(
            Component.text("[${plugin.name}] ")
                .append(Component.text("Your character's name has been changed to ", NamedTextColor.GREEN))
                .append(Component.text(name))
        )
        return true
    }

}
