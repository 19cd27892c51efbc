/*
 * Holds the plugin's parsed settings as one shared RPCoreConfig built from the Bukkit config.yml.
 * start must run once before anything else: both properties are lateinit, and reading either one
 * earlier throws UninitializedPropertyAccessException. start and reloadConfig both end in
 * loadConfig, which reads every key with a fallback default and packs the results into a new
 * RPCoreConfig that replaces the previous one.
 */
package me.aldato.rpcore.config

import org.bukkit.plugin.java.JavaPlugin

/**
 * A Kotlin object, so there is one instance shared by every caller.
 */
object ConfigManager {

    /**
     * Set only by start; reloadConfig and loadConfig read from it.
     */
    lateinit var plugin: JavaPlugin
    /**
     * Replaced whole on each load rather than mutated, so code that kept a reference to an earlier
     * RPCoreConfig keeps seeing the old values.
     */
    lateinit var config: RPCoreConfig

    fun start(plugin: JavaPlugin) {
        // Assigned first because loadConfig reads from this property.
        this.plugin = plugin
        // Writes the bundled config.yml into the data folder only when none exists there, so a
        // server owner's edited file is not overwritten.
        this.plugin.saveDefaultConfig()
        config = loadConfig()
    }

    /**
     * Meant for use after start; before that, plugin is uninitialized and this throws.
     */
    fun reloadConfig() {
        // Makes Bukkit reread config.yml from disk; without it, loadConfig would rebuild from the
        // cached, older values.
        plugin.reloadConfig()
        config = loadConfig()
    }

    /**
     * Builds a fresh RPCoreConfig from the current plugin.config without touching the stored one;
     * start and reloadConfig assign its result.
     */
    fun loadConfig(): RPCoreConfig {
        // Bukkit's in-memory FileConfiguration; every read below goes through it.
        val c = plugin.config
        // getString is nullable, and a null there makes its !! below throw NullPointerException and
        // abort loading.
        val chatManagerEnabled = c.getBoolean("chat-manager-enabled", true)
        val chatSayPrefix = c.getString("chat-say-prefix", ">")
        val chatWhisperPrefix = c.getString("chat-whisper-prefix", ".")
        val chatShoutPrefix = c.getString("chat-shout-prefix", "!")
        val chatEmotePrefix = c.getString("chat-emote-prefix", "*")
        val chatLoocPrefix = c.getString("chat-looc-prefix", "@")
        // LOOC chat stays off unless the file turns it on.
        val chatLoocEnabled = c.getBoolean("chat-looc-enabled", false)
        // Any number is accepted and widened, so chat-radius-say: 20 in the file yields 20.0.
        val chatRadiusSay = c.getDouble("chat-radius-say", 15.0)
        val chatRadiusWhisper = c.getDouble("chat-radius-whisper", 2.0)
        val chatRadiusShout = c.getDouble("chat-radius-shout", 30.0)
        val chatRadiusEmote = c.getDouble("chat-radius-emote", 15.0)
        val chatRadiusLooc = c.getDouble("chat-radius-looc", 15.0)
        val chatPunctuation = c.getBoolean("chat-punctuation", false)
        // Numbers are converted to Int by truncation, so 32.9 would give 32.
        val characterNameLength = c.getInt("character-name-length", 32)
        val characterFlavorLength = c.getInt("character-flavor-length", 1500)
        val characterMaxCharacters = c.getInt("character-max-characters", 5)
        val skinManagerEnabled = c.getBoolean("skin-manager-enabled", true)

        // Locale keys fall back to their given default when absent from the file.
        val localePluginName = c.getString("locale-plugin-name", "")
        val localeChangeName = c.getString("locale-change-name", "")
        val localeChangeNameDesc = c.getString("locale-change-name-desc", "")
        val localeChangeFlavor = c.getString("locale-change-flavor", "")
        val localeChangeFlavorDesc = c.getString("locale-change-flavor-desc", "")
        val localeChangeSkin = c.getString("locale-change-skin", "")
        val localeChangeColor = c.getString("locale-change-color", "")
        val localeCharacterCreated = c.getString("locale-character-created", "")
        val localeCharacterSelected = c.getString("locale-character-selected", "")
        val localeSkinSelected = c.getString("locale-skin-selected", "")
        // This key feeds the localeOnlyPlayersCanDoThat field further down, not a field of the
        // same name.
        val localeOnlyPlayersCanChangeNames = c.getString("locale-only-players-can-change-names", "")
        val localeChooseCharacterFirst = c.getString("locale-choose-character-first", "")
        val localeNameChanged = c.getString("locale-name-changed", "")
        val localeFlavorChanged = c.getString("locale-flavor-changed", "")
        val localeNoCharacterToPlay = c.getString("locale-no-character-to-play", "")
        val localeClickToSelect = c.getString("locale-click-to-select", "")
        val localePrevious = c.getString("locale-previous", "")
        val localeNewCharacter = c.getString("locale-new-character", "")
        val localeNext = c.getString("locale-next", "")
        val localeCharacter = c.getString("locale-character", "")
        val localeCharacterName = c.getString("locale-character-name", "")
        val localeNoCharacter = c.getString("locale-no-character", "")
        val localeSelectAnotherCharacter = c.getString("locale-select-another-character", "")
        // Read as localeRpStatus but passed on as localeRPStatus.
        val localeRpStatus = c.getString("locale-rp-status", "")
        val localeCurrentStatus = c.getString("locale-current-status", "")
        val localeClickToSwitch = c.getString("locale-click-to-switch", "")
        val localeChatType = c.getString("locale-chat-type", "")
        val localeCurrentChatType = c.getString("locale-current-chat-type", "")
        val localePlayerPickedColor = c.getString("locale-player-picked-color", "")
        val localePlayerCantDoThat = c.getString("locale-player-cant-do-that", "")
        val localeAllCharacters = c.getString("locale-all-characters", "")

        val localeNameTooLong = c.getString("locale-name-too-long", "")
        val localeFlavorTooLong = c.getString("locale-flavor-too-long", "")

        // nametag-hide and flavor-by-click both default to true when absent.
        val nametagHide = c.getBoolean("nametag-hide", true)
        val flavorByClick = c.getBoolean("flavor-by-click", true)

        // The arguments are named, so their order may differ from the read order above.
        return RPCoreConfig(
            chatManagerEnabled = chatManagerEnabled,
            chatSayPrefix = chatSayPrefix!!,
            chatWhisperPrefix = chatWhisperPrefix!!,
            chatEmotePrefix = chatEmotePrefix!!,
            chatShoutPrefix = chatShoutPrefix!!,
            chatLoocPrefix = chatLoocPrefix!!,
            chatLoocEnabled = chatLoocEnabled,

            chatRadiusSay = chatRadiusSay,
            chatRadiusWhisper = chatRadiusWhisper,
            chatRadiusShout = chatRadiusShout,
            chatRadiusEmote = chatRadiusEmote,
            chatRadiusLooc = chatRadiusLooc,

            chatPunctuation = chatPunctuation,
            characterNameLength = characterNameLength,
            characterFlavorLength = characterFlavorLength,
            characterMaxCharacters = characterMaxCharacters,
            skinManagerEnabled = skinManagerEnabled,


            localePluginName = localePluginName!!,
            localeChangeName = localeChangeName!!,
            localeChangeNameDesc = localeChangeNameDesc!!,
            localeChangeFlavor = localeChangeFlavor!!,
            localeChangeFlavorDesc = localeChangeFlavorDesc!!,
            localeChangeSkin = localeChangeSkin!!,
            localeChangeColor = localeChangeColor!!,

            localeClickToSelect = localeClickToSelect!!,
            localePrevious = localePrevious!!,
            localeNewCharacter = localeNewCharacter!!,
            localeNext = localeNext!!,

            localeCharacter = localeCharacter!!,
            localeCharacterName = localeCharacterName!!,
            localeNoCharacter = localeNoCharacter!!,
            localeSelectAnotherCharacter = localeSelectAnotherCharacter!!,

            localeRPStatus = localeRpStatus!!,
            localeCurrentStatus = localeCurrentStatus!!,
            localeClickToSwitch = localeClickToSwitch!!,

            localeChatType = localeChatType!!,
            localeCurrentChatType = localeCurrentChatType!!,

            localeCharacterCreated = localeCharacterCreated!!,
            localeCharacterSelected = localeCharacterSelected!!,
            localeSkinSelected = localeSkinSelected!!,

            localeOnlyPlayersCanDoThat = localeOnlyPlayersCanChangeNames!!,
            localeChooseCharacterFirst = localeChooseCharacterFirst!!,
            localeNameChanged = localeNameChanged!!,

            localeFlavorChanged = localeFlavorChanged!!,
            localeNoCharacterToPlay = localeNoCharacterToPlay!!,
            localePlayerPickedColor = localePlayerPickedColor!!,

            localePlayerCantDoThat = localePlayerCantDoThat!!,
            localeAllCharacters = localeAllCharacters!!,

            localeNameTooLong = localeNameTooLong!!,
            localeFlavorTooLong = localeFlavorTooLong!!,

            nametagHide = nametagHide,
            flavorByClick = flavorByClick
        )
    }

}
