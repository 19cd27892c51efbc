// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit;

public final class Color {
    public static final Color BLACK = fromRGB(0, 0, 0);
    public static final Color BLUE = fromRGB(0, 0, 255);
    public static final Color GREEN = fromRGB(0, 128, 0);
    public static final Color GRAY = fromRGB(128, 128, 128);
    public static final Color LIME = fromRGB(0, 255, 0);
    public static final Color AQUA = fromRGB(0, 255, 255);
    public static final Color RED = fromRGB(255, 0, 0);
    public static final Color FUCHSIA = fromRGB(255, 0, 255);
    public static final Color YELLOW = fromRGB(255, 255, 0);
    public static final Color WHITE = fromRGB(255, 255, 255);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
            throw new IllegalArgumentException("Colour parts must be 0-255");
        }
        return new Color(red << 16 | green << 8 | blue);
    }

    public int asRGB() {
        return rgb;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color color && color.rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        // Prints as Color#RRGGBB in hex here, unlike Bukkit's Color, whose text form is different.
        return String.format("Color#%06X", rgb);
    }
}
