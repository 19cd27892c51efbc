package me.aldato.rpcore.manager

import me.aldato.rpcore.data.ChatType
import me.aldato.rpcore.data.PlayerData
import net.kyori.adventure.text.Component
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

/**
 * Sends the chat of players in RP to the players around them.
 */
object ChatManager {
    lateinit var plugin: JavaPlugin

    /** Runs before ConfigManager.start, so no config is read here. */
    fun start(plugin: JavaPlugin) {
        this.plugin = plugin
    }

    /**
     * The chat type is the one whose prefix starts the message, with the prefix taken off;
     * otherwise the player's default chat type, Say when that is null.
     */
    fun sendMessage(player: Player, message: String) {
        val config = ConfigManager.config
        val prefixes = listOf(
            config.chatSayPrefix to ChatType.Say,
            config.chatWhisperPrefix to ChatType.Whisper,
            config.chatShoutPrefix to ChatType.Shout,
            config.chatEmotePrefix to ChatType.Emote,
            config.chatLoocPrefix to ChatType.LOOC,
        )
        val prefixed = prefixes.firstOrNull { message.startsWith(it.first) }
        val type = prefixed?.second ?: PlayerManager.getPlayer(player)?.defaultChatType ?: ChatType.Say
        var text = if (prefixed == null) message else message.removePrefix(prefixed.first)
        if (config.chatPunctuation && !text.endsWith(".") && !text.endsWith("!") && !text.endsWith("?")) text += "."

        when (type) {
            ChatType.Say -> sendICSay(player, text)
            ChatType.Whisper -> sendICWhisper(player, text)
            ChatType.Shout -> sendICShout(player, text)
            ChatType.Emote -> sendICEmote(player, text)
            ChatType.LOOC -> sendLOOC(player, text)
        }
    }

    fun sendICSay(player: Player, text: String) {
        sendNearby(player, ConfigManager.config.chatRadiusSay, "${getCharacterName(player)} says: $text") { it.icMute }
    }

    fun sendICWhisper(player: Player, text: String) {
        sendNearby(player, ConfigManager.config.chatRadiusWhisper, "${getCharacterName(player)} whispers: $text") { it.icMute }
    }

    fun sendICShout(player: Player, text: String) {
        sendNearby(player, ConfigManager.config.chatRadiusShout, "${getCharacterName(player)} shouts: $text") { it.icMute }
    }

    fun sendICEmote(player: Player, text: String) {
        sendNearby(player, ConfigManager.config.chatRadiusEmote, "* ${getCharacterName(player)} $text") { it.icMute }
    }

    /** LOOC goes out under the player's own name, and only while chat-looc-enabled is true. */
    fun sendLOOC(player: Player, text: String) {
        if (!ConfigManager.config.chatLoocEnabled) {
            player.sendMessage(Component.text(ConfigManager.config.localePluginName).append(Component.text(ConfigManager.config.localePlayerCantDoThat)))
            return
        }
        sendNearby(player, ConfigManager.config.chatRadiusLooc, "[LOOC] ${player.name}: $text") { it.loocMute }
    }

    /** Every player in the sender's world within the radius gets the line, the sender included, unless muted. */
    private fun sendNearby(player: Player, radius: Double, line: String, muted: (PlayerData) -> Boolean) {
        for (receiver in player.world.players) {
            if (receiver.location.distance(player.location) > radius) continue
            if (PlayerManager.getPlayer(receiver)?.let(muted) == true) continue
            receiver.sendMessage(Component.text(line))
        }
    }

    /**
     * Falls back to a capitalised "Unknown" when the player has no current character.
     */
    fun getCharacterName(player: Player): String {
        return CharacterManager.getPlayerCharacter(player)?.name ?: "Unknown"
    }
}
