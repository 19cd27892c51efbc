// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.profile.PlayerTextures;

/** A player on an offline-mode server: the UUID comes from the name. */
public class Player implements Entity, CommandSender {
    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final List<String> received = new ArrayList<>();
    private Location location;
    private PlayerProfile profile;
    private InventoryView openInventory;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.profile = new PlayerProfile(uniqueId, name);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    /** Every message this player got, as plain text, oldest first. */
    public List<String> getReceived() {
        return received;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        server.print("[" + name + "] " + message);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(PlainTextComponentSerializer.plainText().serialize(message));
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        server.inventoryOpened(this);
        return openInventory;
    }

    /** The open menu, or null when none is open. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        openInventory = null;
        server.print("[" + name + "] closed inventory");
    }

    /** A copy: changes show only once it is set back. */
    public PlayerProfile getPlayerProfile() {
        return profile.copy();
    }

    public void setPlayerProfile(PlayerProfile profile) {
        this.profile = profile.copy();
        PlayerTextures textures = profile.getTextures();
        server.print("[" + name + "] skin " + (textures.getSkin() == null ? "none" : textures.getSkin()));
    }
}
