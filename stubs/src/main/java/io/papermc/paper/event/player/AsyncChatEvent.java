// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package io.papermc.paper.event.player;

import io.papermc.paper.chat.ChatRenderer;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class AsyncChatEvent {
    private final Player player;
    private final Component message;
    private ChatRenderer renderer = (source, name, message, viewer) ->
            Component.text("<").append(name).append(Component.text("> ")).append(message);
    private boolean cancelled;

    /**
     * Paper's constructor also takes viewers, a renderer and the original message; this one takes
     * only player and message.
     */
    public AsyncChatEvent(Player player, Component message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public Component message() {
        return message;
    }

    public ChatRenderer renderer() {
        return renderer;
    }

    public void renderer(ChatRenderer renderer) {
        this.renderer = renderer;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
