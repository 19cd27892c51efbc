/*
 * Answers the command with one message listing every entry in CharacterManager.characters after
 * the plugin-name prefix and header. Any sender may run it, console included, and it always
 * returns true.
 */
package me.aldato.rpcore.command

import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

class CharactersCommand(val plugin: JavaPlugin): CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        var message: Component = Component.text(ConfigManager.config.localePluginName).append(Component.text("All characters in worlds:"))
        for (entry in CharacterManager.characters) {
            // Each line begins with a newline, so the header stays alone on the first line; e.g. a
            // key named Foo with character Bar adds a green line "Foo: Bar".
            message = message.append(Component.text("\n" + entry.key.name + ": " + entry.value.name, NamedTextColor.GREEN))
        }
        sender.sendMessage(message)
        return true
    }
}
