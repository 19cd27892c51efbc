/*
 * Sends any sender, player or console alike, one message that lists each entry of
 * CharacterManager.characters under a header, as a green line of player name and character name.
 */
package me.aldato.rpcore.commands

import me.aldato.rpcore.manager.CharacterManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

class CharactersCommand(val plugin: JavaPlugin):
    CommandExecutor
{
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        var message = Component.text("[${plugin.name}]").append(Component.text("All characters in worlds:"))

            // Lines follow the map's iteration order; with no entries only the header is sent.
            for ((player, character) in CharacterManager.characters) {
                // Components are immutable, append returns a new component
                message = message.append(Component.text("\n${player.name}: ${character.name}",
                    NamedTextColor.GREEN))
            }
        sender.sendMessage(message)
        return true
    }
}
