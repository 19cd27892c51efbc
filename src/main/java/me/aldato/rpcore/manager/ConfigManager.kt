/*
 * Reads the plugin's config file into a single RPCoreConfig snapshot kept in a global object that
 * other managers read. start must run first: it sets the plugin, writes the default file if needed
 * and builds the first snapshot. reloadConfig re-reads the file from disk and replaces the
 * snapshot, and loadConfig does the key-by-key reading for both. CharacterManager reads
 * ConfigManager.config, so it needs start to have run first.
 */
package me.aldato.rpcore.manager

import me.aldato.rpcore.config.RPCoreConfig
import org.bukkit.plugin.java.JavaPlugin

/**
 * Manages the plugin configuration
 */
object ConfigManager {
    /**
     * Set only by start, so calling loadConfig or reloadConfig before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plugin: JavaPlugin

    /** RPCore configuration */
    lateinit var config: RPCoreConfig

    /** Start the config manager and load default configuration */
    fun start(plugin: JavaPlugin) {
        this.plugin = plugin
        // saveDefaultConfig copies the bundled config.yml only when no file exists yet, so a
        // server's edited file is never overwritten here.
        this.plugin.saveDefaultConfig()
        config = loadConfig()
    }

    /** Reload the configuration and refresh the configuration. */
    fun reloadConfig() {
        // Re-reads the file from disk first, because loadConfig reads plugin.config, which
        // otherwise still holds the values loaded earlier.
        plugin.reloadConfig()
        // Replaces the whole snapshot, so code holding the old RPCoreConfig object keeps the old
        // values while calls through ConfigManager.config see the new ones.
        config = loadConfig()
    }

    /** Load the configuration and read in all your values and messages. */
    fun loadConfig(): RPCoreConfig {
        val c = plugin.config // Just reducing text.


        // When the key is missing, the second argument is returned, so an empty config still
        // yields a complete snapshot.
        val chatManagerEnabled = c.getBoolean("chat-manager-enabled", true)
        // getString is declared nullable even with a default, so the non-null assertion turns a
        // missing key into the default value instead of a compile error.
        val chatSayPrefix = c.getString("chat-say-prefix", ">")!!
        val chatWhisperPrefix = c.getString("chat-whisper-prefix", ".")!!
        val chatShoutPrefix = c.getString("chat-shout-prefix", "!")!!
        val chatEmotePrefix = c.getString("chat-emote-prefix", "*")!!
        val chatLoocPrefix = c.getString("chat-looc-prefix", "@")!!
        val chatLoocEnabled = c.getBoolean("chat-looc-enabled", false)
        // A missing key gives the default radius, for example 15.0 for plain speech and 2.0 for
        // whispers.
        val chatRadiusSay = c.getDouble("chat-radius-say", 15.0)
        val chatRadiusWhisper = c.getDouble("chat-radius-whisper", 2.0)
        val chatRadiusShout = c.getDouble("chat-radius-shout", 30.0)
        val chatRadiusEmote = c.getDouble("chat-radius-emote", 15.0)
        val chatRadiusLooc = c.getDouble("chat-radius-looc", 15.0)
        val chatPunctuation = c.getBoolean("chat-punctuation", false)


        // These limits are read as plain ints, with no check for zero or negative values.
        val characterNameLength = c.getInt("character-name-length", 32)
        val characterFlavorLength = c.getInt("character-flavor-length", 1500)
        val characterMaxCharacters = c.getInt("character-max-characters", 5)


        // Read by CharacterManager.changeSkin, which returns early when this is false, so players
        // keep their own skin.
        val skinManagerEnabled = c.getBoolean("skin-manager-enabled", true)

        // Missing locale keys give empty text rather than null, so the constructor below never
        // receives a null message.
        val localePluginName = c.getString("locale-plugin-name", "")!!
        val localeChangeName = c.getString("locale-change-name", "")!!
        val localeChangeNameDesc = c.getString("locale-change-name-desc", "")!!
        val localeChangeFlavor = c.getString("locale-change-flavor", "")!!
        val localeChangeFlavorDesc = c.getString("locale-change-flavor-desc", "")!!
        val localeChangeSkin = c.getString("locale-change-skin", "")!!
        val localeChangeColor = c.getString("locale-change-color", "")!!

        val localeCharacterCreated = c.getString("locale-character-created", "")!!
        val localeCharacterSelected = c.getString("locale-character-selected", "")!!
        val localeSkinSelected = c.getString("locale-skin-selected", "")!!
        val localeOnlyPlayersCanChangeNames = c.getString("locale-only-players-can-change-names", "")!!
        val localeChooseCharacterFirst = c.getString("locale-choose-character-first", "")!!
        val localeNameChanged = c.getString("locale-name-changed", "")!!
        val localeFlavorChanged = c.getString("locale-flavor-changed", "")!!
        val localeNoCharacterToPlay = c.getString("locale-no-character-to-play", "")!!

        val localeClickToSelect = c.getString("locale-click-to-select", "")!!
        val localePrevious = c.getString("locale-previous", "")!!
        val localeNewCharacter = c.getString("locale-new-character", "")!!
        val localeNext = c.getString("locale-next", "")!!
        val localeCharacter = c.getString("locale-character", "")!!
        val localeCharacterName = c.getString("locale-character-name", "")!!
        val localeNoCharacter = c.getString("locale-no-character", "")!!
        val localeSelectAnotherCharacter = c.getString("locale-select-another-character", "")!!
        val localeRpStatus = c.getString("locale-rp-status", "")!!
        val localeCurrentStatus = c.getString("locale-current-status", "")!!
        val localeClickToSwitch = c.getString("locale-click-to-switch", "")!!
        val localeChatType = c.getString("locale-chat-type", "")!!
        val localeCurrentChatType = c.getString("locale-current-chat-type", "")!!
        val localePlayerPickedColor = c.getString("locale-player-picked-color", "")!!
        val localePlayerCantDoThat = c.getString("locale-player-cant-do-that", "")!!
        val localeAllCharacters = c.getString("locale-all-characters", "")!!


        val localeNameTooLong = c.getString("locale-name-too-long", "")!!
        val localeFlavorTooLong = c.getString("locale-flavor-too-long", "")!!

        // Read by CharacterManager.hidePlayerNametag and showPlayerNametag, which both return
        // early when this is false.
        val nametagHide = c.getBoolean("nametag-hide", true)

        val flavorByClick = c.getBoolean("flavor-by-click", true)

        // Arguments are passed by position, so their order must match RPCoreConfig's parameters.
        // Many neighbours are Strings, so swapping two of them still compiles but stores the wrong
        // values. The prefixes are passed as say, whisper, emote and shout, which is not the order
        // they are read in above.
        return RPCoreConfig(
            // CHAT MANAGER
            chatManagerEnabled,
            chatSayPrefix,
            chatWhisperPrefix,
            chatEmotePrefix,
            chatShoutPrefix,
            chatLoocPrefix,
            chatLoocEnabled,
            chatRadiusSay,
            chatRadiusWhisper,
            chatRadiusShout,
            chatRadiusEmote,
            chatRadiusLooc,
            chatPunctuation,
            // CHARACTER MANAGER
            characterNameLength,
            characterFlavorLength,
            characterMaxCharacters,
            // SKIN MANAGER
            skinManagerEnabled,
            // LOCALES
            localePluginName,
            localeChangeName,
            localeChangeNameDesc,
            localeChangeFlavor,
            localeChangeFlavorDesc,
            localeChangeSkin,
            localeChangeColor,
            localeClickToSelect,
            localePrevious,
            localeNewCharacter,
            localeNext,
            localeCharacter,
            localeCharacterName,
            localeNoCharacter,
            localeSelectAnotherCharacter,
            localeRpStatus,
            localeCurrentStatus,
            localeClickToSwitch,
            localeChatType,
            localeCurrentChatType,
            localeCharacterCreated,
            localeCharacterSelected,
            localeSkinSelected,
            localeOnlyPlayersCanChangeNames,
            localeChooseCharacterFirst,
            localeNameChanged,
            localeFlavorChanged,
            localeNoCharacterToPlay,

            localePlayerPickedColor,
            localePlayerCantDoThat,

            localeAllCharacters,

            localeNameTooLong,
            localeFlavorTooLong,
            // Nametag manager
            nametagHide,

            // More
            flavorByClick,
        )
    }
}
