package me.aldato.rpcore.command

import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.menu.RPMenu
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

/**
 * Opens the RP menu, the root of all the other menus, for the player who sends it.
 */
class CharacterCommand(val plugin: JavaPlugin): CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // A non-player sender has no inventory to open the menu in.
        if (sender !is Player) {
            sender.sendMessage(ConfigManager.config.localeOnlyPlayersCanDoThat)
            return true
        }
        RPMenu(plugin).init(sender)
        return true
    }
}
