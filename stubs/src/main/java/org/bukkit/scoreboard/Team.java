// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.Bukkit;

public class Team {
    public enum Option { NAME_TAG_VISIBILITY }

    public enum OptionStatus { NEVER }

    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);

    public Team(String name) {
        this.name = name;
    }

    public void setOption(Option option, OptionStatus status) {
        options.put(option, status);
    }

    public Set<String> getEntries() {
        return Set.copyOf(entries);
    }

    public void addEntry(String entry) {
        // Added and removed entries are printed to the server output, which Paper's Team does not
        // do.
        if (entries.add(entry)) Bukkit.getServer().print("team " + name + " + " + entry);
    }

    public boolean removeEntry(String entry) {
        boolean removed = entries.remove(entry);
        if (removed) Bukkit.getServer().print("team " + name + " - " + entry);
        return removed;
    }
}
