/*
 * Chat modes a player can use, with Say as the default in PlayerData.
 */
package me.aldato.rpcore.data

enum class ChatType {
    Say,
    Whisper,
    Shout,
    Emote,
    LOOC,
}
