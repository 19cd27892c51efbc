/*
 * Keeps each player's roleplay state in its own YAML file under the plugin data folder's "players"
 * directory, one file per UUID. start must run first, because the folder is built from the plugin
 * on every access. Each mutating method takes the same path: createPlayerFile makes sure the file
 * exists with defaults, the file is loaded fresh, keys are changed, and it is saved back. No YAML
 * is held between calls. getPlayerData turns the file into a PlayerData snapshot and hands
 * character loading to CharacterDataYAMLManager.
 */
package me.aldato.rpcore.player

import java.io.File
import java.util.UUID

import me.aldato.rpcore.RpCore
import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.data.ChatType
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.data.PlayerData

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player

object PlayerDataYAMLManager {

    private lateinit var plugin: RpCore
    /**
     * Recomputed from plugin.dataFolder on each read, so any access before start throws
     * UninitializedPropertyAccessException.
     */
    private val playersFolder: File
        get() = File(plugin.dataFolder, "players")

    fun start(plugin: RpCore) {
        this.plugin = plugin
        if (!playersFolder.exists()) {
            playersFolder.mkdirs()
        }
    }

    /**
     * The name is the UUID's string form plus ".yml", and it is the single place every other
     * method gets the path from.
     */
    fun getFile(playerUUID: UUID): File = File(playersFolder, "$playerUUID.yml")

    /**
     * Returns null for an unknown player without creating a file, unlike loadOrCreate.
     */
    fun load(playerUUID: UUID): YamlConfiguration? {
        val file = getFile(playerUUID)
        if (!file.exists()) return null
        return YamlConfiguration.loadConfiguration(file)
    }

    fun loadOrCreate(playerUUID: UUID): YamlConfiguration {
        val file = createPlayerFile(playerUUID)
        return YamlConfiguration.loadConfiguration(file)
    }

    fun save(playerUUID: UUID, yaml: YamlConfiguration) {
        yaml.save(getFile(playerUUID))
    }

    fun createPlayerFile(playerUUID: UUID): File {
        val file = getFile(playerUUID)
        // An existing file is returned untouched, so the defaults below are written only once and
        // never overwrite saved values.
        if (file.exists()) return file

        // Setting currentCharacter to null leaves that key absent, and the empty characters
        // section is what switchCharacter later looks in.
        val yaml = YamlConfiguration().apply {
            set("currentCharacter", null)
            set("defaultChatType", "Say")
            set("icMute", false)
            set("oocMute", false)
            set("inRP", false)
            createSection("characters")
        }
        yaml.save(file)
        return file
    }

    fun getPlayerData(playerUUID: UUID): PlayerData {
        val file = createPlayerFile(playerUUID)
        val yaml = YamlConfiguration.loadConfiguration(file)

        val currentCharacter: Character? = CharacterDataYAMLManager.loadCurrentCharacterFromFile(file)

        // getBoolean yields false when a key is missing, so older files without these flags read
        // as unmuted and not in RP.
        val icMute = yaml.getBoolean("icMute")
        val oocMute = yaml.getBoolean("oocMute")
        val inRP = yaml.getBoolean("inRP")
        // A missing key gives null, but stored text that matches no ChatType constant name exactly
        // makes valueOf throw IllegalArgumentException; the default "Say" works only if a constant
        // is named exactly Say.
        val defaultChatType = yaml.getString("defaultChatType")?.let { ChatType.valueOf(it) }

        return PlayerData(currentCharacter, icMute, oocMute, inRP, defaultChatType)
    }

    fun changeChatType(player: Player, newType: ChatType) {
        val file = createPlayerFile(player.uniqueId)
        val yaml = YamlConfiguration.loadConfiguration(file)
        // Stores the constant name, the same form getPlayerData passes back to valueOf.
        yaml.set("defaultChatType", newType.name)
        yaml.save(file)
    }

    fun toggleMute(player: Player, ic: Boolean? = null, ooc: Boolean? = null) {
        val file = createPlayerFile(player.uniqueId)
        val yaml = YamlConfiguration.loadConfiguration(file)
        // A null argument leaves that flag as it was, but the file is saved either way.
        ic?.let { yaml.set("icMute", ic) }
        ooc?.let { yaml.set("oocMute", ooc) }
        yaml.save(file)
    }

    fun toggleRP(player: Player, rp: Boolean? = null) {
        val file = createPlayerFile(player.uniqueId)
        val yaml = YamlConfiguration.loadConfiguration(file)
        rp?.let { yaml.set("inRP", rp) }
        yaml.save(file)
    }

    fun switchCharacter(player: Player, characterId: String) {
        val file = createPlayerFile(player.uniqueId)
        val yaml = YamlConfiguration.loadConfiguration(file)
        // If the section is missing, nothing is written and currentCharacter keeps its old value.
        val characters = yaml.getConfigurationSection("characters") ?: return
        if (!characters.contains(characterId)) return  // персонажа нет — выходим
        yaml.set("currentCharacter", characterId)
        yaml.save(file)
    }

    fun addCharacter(player: Player, character: Character) {
        val file = createPlayerFile(player.uniqueId)
        val yaml = YamlConfiguration.loadConfiguration(file)
        // The character is written into this player's YAML and reaches disk only through the save
        // that follows.
        CharacterDataYAMLManager.createCharacterYAML(character, yaml)
        yaml.save(file)
    }
}
