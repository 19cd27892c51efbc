// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

/** Components come through Adventure's Audience.sendMessage, plain strings through this one. */
public interface CommandSender extends Audience {
    void sendMessage(String message);
}
