/*
 * Keeps an in-memory map from each joined Player to their PlayerData and keeps it in step with the
 * YAML player files. Each change is saved through PlayerDataYAMLManager first and then read back
 * into the map. Joining and leaving also register or remove the player's character with
 * CharacterManager when the player is in RP.
 */
package me.aldato.rpcore.manager

import me.aldato.rpcore.RpCore
import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.character.RPCharacterData
import me.aldato.rpcore.data.ChatType
import me.aldato.rpcore.data.PlayerData
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.entity.Player
import java.util.UUID

object PlayerManager {
    private lateinit var plugin: RpCore
    /**
     * Keyed by the Player object, not its UUID; an entry lives from addPlayer until removePlayer.
     */
    var players = mutableMapOf<Player, PlayerData>()

    fun start(plugin: RpCore) {
        this.plugin = plugin
    }

    fun addPlayer(player: Player){
        // A repeat call for a cached player returns at once, so the file is not re-read and the
        // character is not added twice.
        if (players.get(player) != null) return
        val playerData = PlayerDataYAMLManager.getPlayerData(player.uniqueId)
        players.put(player, playerData)
        // Only players saved as in RP get their current character loaded and registered on join.
        if (playerData.inRP) {
            val file = PlayerDataYAMLManager.createPlayerFile(player.uniqueId)
            val character = CharacterDataYAMLManager.loadCurrentCharacterFromFile(file)

            CharacterManager.addCharacter(player, character)
        }
    }

    fun removePlayer(player: Player){
        if (players.get(player) == null) return
        CharacterManager.removeCharacter(player)
        players.remove(player)

    }

    fun getPlayer(player: Player): PlayerData? {
        return players.get(player)
    }

    fun switchChatType(player: Player, chatType: ChatType){
        PlayerDataYAMLManager.changeChatType(player, chatType)
        // The entry is replaced by a fresh read, so the map shows the saved chat type.
        val updPlayerData = PlayerDataYAMLManager.getPlayerData(player.uniqueId)
        players.put(player, updPlayerData)
    }

    fun refreshPlayerData(player: Player) {
        val updPlayerData = PlayerDataYAMLManager.getPlayerData(player.uniqueId)
        players.put(player, updPlayerData)
    }

    fun switchCharacter(player: Player, characterId: String) {
        PlayerDataYAMLManager.switchCharacter(player, characterId)
        val loadedPlayer = getPlayer(player)
        // This check uses the cached data from before the switch. The new character is registered
        // only if the player was already in RP and the character loads as non-null.
        if (loadedPlayer != null && loadedPlayer.inRP){
            val file = PlayerDataYAMLManager.createPlayerFile(player.uniqueId)
            val character = CharacterDataYAMLManager.loadCurrentCharacterFromFile(file)
            if (character != null) CharacterManager.addCharacter(player, character)
        }
        // The map picks up the new current character only here, after the registration step.
        refreshPlayerData(player)
    }

    fun toggleMute(player: Player, ic: Boolean? = null, ooc: Boolean? = null) {
        PlayerDataYAMLManager.toggleMute(player, ic, ooc)
        refreshPlayerData(player)
    }

    fun toggleRP(player: Player, rp: Boolean) {
        val loadedPlayer = getPlayer(player)
        // Without cached data or a current character, only the message is sent and nothing is saved.
        if (loadedPlayer == null || loadedPlayer.currentCharacter == null){
            player.sendMessage(
                Component.text(ConfigManager.config.localePluginName)
                    .append(Component.text(ConfigManager.config.localeNoCharacterToPlay, NamedTextColor.GREEN)))
            return
        }
        // The new RP state is saved and cached before CharacterManager is told.
        PlayerDataYAMLManager.toggleRP(player, rp)
        refreshPlayerData(player)
        if (rp){
            CharacterManager.addCharacter(player, null)
        }
        else {
            CharacterManager.removeCharacter(player)
        }
    }

    /** The character that the player's file names as current, or null when there is none. */
    fun getCurrentCharacter(playerUUID: UUID): RPCharacterData? {
        val yaml = PlayerDataYAMLManager.load(playerUUID) ?: return null
        val id = yaml.getString("currentCharacter") ?: return null
        val section = yaml.getConfigurationSection("characters.$id") ?: return null
        // A missing name or flavor reads as an empty string, and a missing age reads as 18.
        return RPCharacterData(section.getString("name", "")!!, section.getInt("age", 18), section.getString("flavor", "")!!, id)
    }

    /** Stores the character's name, age and flavor under characters.ID in the player's file. */
    fun addCharacter(playerUUID: UUID, id: String, name: String, age: Int, flavor: String) {
        // All three fields go out in a single save, and values already stored under the same ID
        // are replaced.
        val yaml = PlayerDataYAMLManager.loadOrCreate(playerUUID)
        yaml.set("characters.$id.name", name)
        yaml.set("characters.$id.age", age)
        yaml.set("characters.$id.flavor", flavor)
        PlayerDataYAMLManager.save(playerUUID, yaml)
    }

}
