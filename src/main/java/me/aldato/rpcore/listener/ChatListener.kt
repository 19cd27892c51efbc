/*
 * Hands roleplay chat to ChatManager. When chatManagerEnabled is set and the player's record has
 * inRP true, the event is cancelled and the message's plain text is sent through ChatManager
 * instead. In any other case, the event is left untouched.
 */
package me.aldato.rpcore.listener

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

        if (!ConfigManager.config.chatManagerEnabled) return

        val rpPlayer = PlayerManager.getPlayer(asyncChatEvent.player)
        // A null player record counts as not in roleplay.
        if (rpPlayer?.inRP != true) return
        asyncChatEvent.isCancelled = true
        val message = PlainTextComponentSerializer.plainText().serialize(asyncChatEvent.message())
        ChatManager.sendMessage(asyncChatEvent.player, message)
    }

    /**
     * Returns empty text whatever the inputs.
     */
    override fun render(player: Player, playerName: Component, message: Component, viewer: Audience): Component = Component.text("")
}
