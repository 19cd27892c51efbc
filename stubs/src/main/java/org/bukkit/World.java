// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;

public class World {
    private final Server server;

    public World(Server server) {
        this.server = server;
    }

    public List<Player> getPlayers() {
        return server.getOnlinePlayers().stream().filter(player -> player.getWorld() == this).toList();
    }
}
