// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
