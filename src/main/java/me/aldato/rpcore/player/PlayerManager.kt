/*
 * Keeps an in-memory PlayerData cache for online players, filled from PlayerDataYAMLManager. Every
 * change is written to the file first, then refreshPlayerData reloads the whole record, so the
 * cache mirrors the file rather than being patched field by field. It also keeps CharacterManager
 * in step with the inRP flag: entries are added on join or on entering RP, and removed on quit or
 * on leaving RP.
 */
package me.aldato.rpcore.player

import me.aldato.rpcore.RpCore
import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.data.ChatType
import me.aldato.rpcore.data.PlayerData
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor

import org.bukkit.entity.Player

object PlayerManager {

    private lateinit var plugin: RpCore

    /**
     * Keyed by the Player object, not the UUID, so each entry has to be dropped through
     * removePlayer.
     */
    var players: MutableMap<Player, PlayerData> = mutableMapOf()

    fun start(plugin: RpCore) {
        this.plugin = plugin
    }

    fun addPlayer(player: Player) {
        // A repeated call is ignored, so the file is not reread and the character is not added
        // twice.
        if (players[player] != null) return
        val data = PlayerDataYAMLManager.getPlayerData(player.uniqueId)
        players[player] = data
        // A player saved with inRP true rejoins straight into CharacterManager with whatever
        // current character the file yields, which may be null.
        if (data.inRP) {
            val file = PlayerDataYAMLManager.createPlayerFile(player.uniqueId)
            CharacterManager.addCharacter(
                player,
                CharacterDataYAMLManager.loadCurrentCharacterFromFile(file)
            )
        }
    }

    fun removePlayer(player: Player) {
        // An uncached player is ignored, so CharacterManager is never asked to remove one it was
        // not given here.
        if (players[player] == null) return
        CharacterManager.removeCharacter(player)
        players.remove(player)
    }

    fun getPlayer(player: Player): PlayerData? = players[player]

    fun switchChatType(player: Player, chatType: ChatType) {
        PlayerDataYAMLManager.changeChatType(player, chatType)
        refreshPlayerData(player)
    }

    fun refreshPlayerData(player: Player) {
        val refreshedData = PlayerDataYAMLManager.getPlayerData(player.uniqueId)
        // Replaces the cached entry, or adds one if the player was not cached.
        players[player] = refreshedData
    }

    fun switchCharacter(player: Player, characterId: String) {
        PlayerDataYAMLManager.switchCharacter(player, characterId)
        // Reads the cached flag from before the refresh below, and a null character is skipped
        // here, unlike in addPlayer.
        if (getPlayer(player)?.inRP == true) {
            val character = CharacterDataYAMLManager.loadCurrentCharacterFromFile(
                PlayerDataYAMLManager.createPlayerFile(player.uniqueId))
            character?.let { CharacterManager.addCharacter(player, it) }
        }
        refreshPlayerData(player)
    }

    fun toggleMute(player: Player, ic: Boolean? = null, ooc: Boolean? = null) {
        PlayerDataYAMLManager.toggleMute(player, ic = ic, ooc = ooc)
        refreshPlayerData(player)
    }

    fun toggleRP(player: Player, rp: Boolean) {
        // A player who is uncached or has no current character gets the plugin name followed by a
        // green locale message, and nothing is written.
        if (getPlayer(player) == null
            || getPlayer(player)?.currentCharacter == null) {
            player.sendMessage(Component.text(ConfigManager.config.localePluginName)
                .append(Component.text(ConfigManager.config.localeNoCharacterToPlay, NamedTextColor.GREEN)))
            return
        }
        PlayerDataYAMLManager.toggleRP(player, rp = rp)
        refreshPlayerData(player)
        // On entering RP, CharacterManager gets null rather than a loaded character.
        if (rp)
            CharacterManager.addCharacter(player, null)
        else
            CharacterManager.removeCharacter(player)
    }

}
