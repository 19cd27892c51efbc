/*
 * Intercepts Paper's asynchronous chat event and, when the chat feature is enabled in config and
 * the speaker is in roleplay mode, cancels normal delivery and passes the message as plain text to
 * ChatManager. As a ChatRenderer it renders every message as an empty text component.
 */
package me.aldato.rpcore.chat

import io.papermc.paper.chat.ChatRenderer
import io.papermc.paper.event.player.AsyncChatEvent
import me.aldato.rpcore.manager.ChatManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class ChatListener : Listener, ChatRenderer {

    @EventHandler
    fun onChat(asyncChatEvent: AsyncChatEvent) {
        // With the feature disabled the event is left untouched and chat proceeds normally.
        if (!ConfigManager.config.chatManagerEnabled) return
        // Only players currently in roleplay mode are handled here
        if (!(PlayerManager.getPlayer(asyncChatEvent.player)?.inRP ?: false)) return
        // Cancelling stops Paper's own broadcast, so only ChatManager handles the message.
        asyncChatEvent.isCancelled = true
        // Plain-text serialization drops colours and formatting and keeps only the typed
        // characters.
        val message = PlainTextComponentSerializer.plainText().serialize(asyncChatEvent.message())
        ChatManager.sendMessage(asyncChatEvent.player, message)
    }

    override fun render(player: Player, playerName: Component, message: Component, viewer: Audience): Component {
        return Component.text("")
    }
}
