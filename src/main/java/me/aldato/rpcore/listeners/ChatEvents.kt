package me.aldato.rpcore.listeners

import io.papermc.paper.chat.ChatRenderer
import io.papermc.paper.event.player.AsyncChatEvent
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class ChatEvents : Listener, ChatRenderer {
    // Uses this class as the renderer for chat messages
    @EventHandler
    fun onChat(asyncChatEvent: AsyncChatEvent) {
        // Replaces the default format, so every message goes through render below.
        asyncChatEvent.renderer(this)
    }


    // Formats a chat message as "name: message"
    override fun render(
        player: Player,
        playerName: Component,
        message: Component,
        viewer: Audience
    ): Component {
        // Viewer is ignored, so all viewers see the same text; "Steve" and "hi" give "Steve: hi".
        return playerName.append(Component.text(": ")).append(message)
    }

}
