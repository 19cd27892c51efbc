/*
 * Groups every setting into one mutable data class: chat toggles, per-mode prefixes and radii,
 * character limits, a skin toggle, display text strings and nametag and flavor flags. Nothing here
 * reads, loads or checks these values, so whatever code builds an instance decides them.
 */
package me.aldato.rpcore.config

/**
 * No property has a default, so a caller must pass every value when constructing. All are var, so
 * a shared instance can be changed in place. The generated equals, hashCode, copy and toString
 * cover every property, and no range is enforced, so a negative radius or length is kept as given.
 */
data class RPCoreConfig(
    //Chat
    var chatManagerEnabled: Boolean,

    var chatSayPrefix: String,
    var chatWhisperPrefix: String,
    var chatEmotePrefix: String,
    var chatShoutPrefix: String,
    var chatLoocPrefix: String,

    var chatLoocEnabled: Boolean,

    var chatRadiusSay: Double,
    var chatRadiusWhisper: Double,
    var chatRadiusShout: Double,
    var chatRadiusEmote: Double,
    var chatRadiusLooc: Double,

    var chatPunctuation: Boolean,

    //Character
    var characterNameLength: Int,
    var characterFlavorLength: Int,
    var characterMaxCharacters: Int,

    //Skins
    var skinManagerEnabled: Boolean,

    //Locale
    var localePluginName: String,

    var localeChangeName: String,
    var localeChangeNameDesc: String,
    var localeChangeFlavor: String,
    var localeChangeFlavorDesc: String,
    var localeChangeSkin: String,
    var localeChangeColor: String,
    var localeClickToSelect: String,
    var localePrevious: String,
    var localeNewCharacter: String,
    var localeNext: String,
    var localeCharacter: String,
    var localeCharacterName: String,
    var localeNoCharacter: String,
    var localeSelectAnotherCharacter: String,
    var localeRPStatus: String,
    var localeCurrentStatus: String,
    var localeClickToSwitch: String,

    var localeChatType: String,
    var localeCurrentChatType: String,

    var localeCharacterCreated: String,
    var localeCharacterSelected: String,
    var localeSkinSelected: String,

    var localeOnlyPlayersCanDoThat: String,
    var localeChooseCharacterFirst: String,
    var localeNameChanged: String,
    var localeFlavorChanged: String,
    var localeNoCharacterToPlay: String,
    var localePlayerPickedColor: String,
    var localePlayerCantDoThat: String,
    var localeAllCharacters: String,

    var localeNameTooLong: String,
    var localeFlavorTooLong: String,

    //Env
    var nametagHide: Boolean,
    var flavorByClick: Boolean
)
