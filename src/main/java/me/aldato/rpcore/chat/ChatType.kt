/*
 * Enumerates five chat kinds, from Say through LOOC.
 */
package me.aldato.rpcore.chat

enum class ChatType {
    Say, Whisper, Shout, Emote, LOOC
}
