// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit;

public enum Material {
    AIR, ARROW, BOOK, ENDER_PEARL, NAME_TAG, PAPER, PLAYER_HEAD, REDSTONE_BLOCK, REDSTONE_TORCH,
    WRITABLE_BOOK, GRAY_STAINED_GLASS_PANE, BLACK_WOOL, BLUE_WOOL, CYAN_WOOL, GRAY_WOOL, GREEN_WOOL,
    LIGHT_BLUE_WOOL, LIGHT_GRAY_WOOL, LIME_WOOL, MAGENTA_WOOL, ORANGE_WOOL, PURPLE_WOOL, RED_WOOL,
    WHITE_WOOL, YELLOW_WOOL;

    public boolean isAir() {
        return this == AIR;
    }
}
