/*
 * Bootstraps the plugin on enable. It records the instance in a shared static and starts each
 * manager singleton in a fixed order. It then registers the chat, player and menu listeners with
 * the server and binds command executors by name. Menus and most commands receive the plugin
 * instance when they are constructed, while disable only logs.
 */
package me.aldato.rpcore

import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.command.CharacterCommand
import me.aldato.rpcore.command.CharactersCommand
import me.aldato.rpcore.command.FlavorCommand
import me.aldato.rpcore.command.ReloadCommand
import me.aldato.rpcore.command.SetFlavorCommand
import me.aldato.rpcore.command.SetNameCommand
import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.listener.ChatListener
import me.aldato.rpcore.listener.PlayerActionsListener
import me.aldato.rpcore.listener.PlayerConnectionListener
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ChatManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import me.aldato.rpcore.menu.CharacterColorMenu
import me.aldato.rpcore.menu.CharacterSettingsMenu
import me.aldato.rpcore.menu.CharacterSkinMenu
import me.aldato.rpcore.menu.CharactersListMenu
import me.aldato.rpcore.menu.RPMenu
import me.aldato.rpcore.player.PlayerDataYAMLManager
import org.bukkit.plugin.java.JavaPlugin

class RpCore : JavaPlugin() {
    companion object {
        /**
         * Set at the start of onEnable, so reading it before then throws because it is lateinit.
         */
        lateinit var PLUGIN: JavaPlugin
    }
    override fun onEnable() {
        // Plugin startup logic
        PLUGIN = this

        logger.info("RPCore starting...")

        // Managers start in this sequence before any listener or command is registered, so no
        // event or command reaches a manager that has not started. Each YAML data manager starts
        // before the player or character manager listed after it.
        ChatManager.start(this)
        ConfigManager.start(this)
        PlayerDataYAMLManager.start(this)
        PlayerManager.start(this)
        CharacterDataYAMLManager.start(this)
        CharacterManager.start(this)
        SkinConfigManager.start(this)

        // Register event listeners
        server.pluginManager.registerEvents(PlayerConnectionListener(), this)
        server.pluginManager.registerEvents(PlayerActionsListener, this)
        server.pluginManager.registerEvents(ChatListener(), this)
        server.pluginManager.registerEvents(RPMenu(this), this)
        server.pluginManager.registerEvents(CharacterSettingsMenu(this), this)
        server.pluginManager.registerEvents(CharactersListMenu(this), this)
        server.pluginManager.registerEvents(CharacterSkinMenu(this), this)
        server.pluginManager.registerEvents(CharacterColorMenu(this), this)

        // Register commands
        getCommand("character")?.setExecutor(CharacterCommand(this))
        getCommand("rpcorereload")?.setExecutor(ReloadCommand())
        getCommand("characters")?.setExecutor(CharactersCommand(this))
        getCommand("setflavor")?.setExecutor(SetFlavorCommand(this))
        getCommand("flavor")?.setExecutor(FlavorCommand(this))
        getCommand("setname")?.setExecutor(SetNameCommand(this))
    }

    override fun onDisable() {
        // Plugin shutdown logic
        logger.info("RPCore is shutdown...")
    }
}
