package me.aldato.rpcore.command

import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.manager.ConfigManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * Rereads config.yml and skins.yml from the data folder.
 */
class ReloadCommand: CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        ConfigManager.reloadConfig()
        SkinConfigManager.reload()
        // Sent after the reload, so a changed plugin name already shows here.
        sender.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text("Config and skins reloaded.", NamedTextColor.GREEN)))
        return true
    }
}
