// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package com.destroystokyo.paper.profile;

import java.util.UUID;
import org.bukkit.profile.PlayerTextures;

public class PlayerProfile {
    private final UUID id;
    private final String name;
    private PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The profile's own textures: clearing them clears the profile's skin. */
    public PlayerTextures getTextures() {
        return textures;
    }

    /** Keeps a copy, so the given textures may be reused elsewhere. */
    public void setTextures(PlayerTextures textures) {
        this.textures = textures == null ? new PlayerTextures() : textures.copy();
    }

    /**
     * There is no session server here, as on an offline-mode server, so nothing is fetched: the
     * profile counts as complete when it has an id and a name.
     */
    public boolean complete(boolean textures) {
        return id != null && name != null;
    }

    public PlayerProfile copy() {
        PlayerProfile copy = new PlayerProfile(id, name);
        copy.setTextures(textures);
        return copy;
    }
}
