/*
 * Lets a player set the flavor text of the character they currently play. A non-player sender, a
 * player with no selected character, or a call with no arguments each gets a message and stops
 * there. Otherwise the arguments become the flavor, are stored on the character and saved through
 * PlayerDataYAMLManager.addCharacter, and the new text is echoed back.
 */
package me.aldato.rpcore.command

import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class FlavorCommand(val plugin: JavaPlugin) : CommandExecutor{
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (sender !is Player) {
            sender.sendMessage("Hey, admin, i'm so sorry but only players can changes flavor TwT.")
            return true
        }
        // The run block returns from onCommand, so character is never null below this point.
        val character = CharacterManager.getPlayerCharacter(sender) ?: run{
            sender.sendMessage(Component.text("[${plugin.name}] ").append(Component.text("Choose your character first.")))
            return true
        }

        if (args.isEmpty()) {
            sender.sendMessage(Component.text("[${plugin.name}] ").append(Component.text("Usage: /$label <new flavor>"))) // Players who don't use this command correctly will be notified
            return true
        }

        // Arguments are rejoined with single spaces, e.g. ["tall", "quiet"] becomes "tall quiet".
        val flavor = args.joinToString(" ")
        character.flavor = flavor
        PlayerDataYAMLManager.addCharacter(sender, character)
        sender.sendMessage(
            Component.text("[${plugin.name}] ")
                .append(Component.text("Your character's flavor has been changed to:\n", NamedTextColor.GREEN))
                .append(Component.text(flavor, NamedTextColor.YELLOW))
        )
        return true
    }
}
