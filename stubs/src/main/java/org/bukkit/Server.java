// Stand-in for the Paper server API, not the real one: only what RPCore calls. A real server supplies it.
// The host part: loads the plugin named by plugin.yml on the classpath, then plays console lines
// (join, quit, move, chat, cmd, click, interact, wait, stop) and prints what each player receives.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** The server console: what it receives is printed and kept. */
    public final class Console implements CommandSender {
        private final List<String> received = new ArrayList<>();

        public List<String> getReceived() {
            return received;
        }

        @Override
        public void sendMessage(String message) {
            received.add(message);
            print("[Console] " + message);
        }

        @Override
        public void sendMessage(Component message) {
            sendMessage(plain(message));
        }
    }

    private final File root;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final World world = new World(this);
    private final Console console = new Console();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Set<Player> opened = new LinkedHashSet<>();
    private JavaPlugin plugin;
    private int currentTick;

    /** Plugins get their data folders under root/plugins; what players receive is printed to out. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            server.print("> " + line.trim());
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                server.print("error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
            }
            server.printOpened();
        }
        server.stop();
    }

    /** Creates the main class named by plugin.yml, gives it plugins/NAME/ and enables it. */
    public JavaPlugin start() {
        ClassLoader loader = Server.class.getClassLoader();
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the classpath");
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String name = (String) description.get("name");
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, settings) -> commands.put(command.toString(), new PluginCommand(
                    settings instanceof Map<?, ?> map && map.get("usage") != null ? map.get("usage").toString() : "/" + command)));
        }
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the plugin's main class", e);
        }
        plugin.init(this, name, new File(root, "plugins/" + name), commands);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public Console getConsole() {
        return console;
    }

    public List<Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    /**
     * Throws for a name that is not online, unlike Bukkit's getPlayer, which returns null and also
     * matches the start of a name.
     */
    public Player getPlayer(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    public void print(String line) {
        out.println(line);
    }

    public void handle(String line) {
        String[] words = line.split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join" -> join(words[1], coordinates(rest, 0), coordinates(rest, 1), coordinates(rest, 2));
            case "quit" -> quit(words[1]);
            case "move" -> move(words[1], coordinates(rest, 0), coordinates(rest, 1), coordinates(rest, 2));
            case "chat" -> chat(words[1], rest);
            case "cmd" -> command(words[1].equals("console") ? console : getPlayer(words[1]), rest);
            case "click" -> click(words[1], Integer.parseInt(rest.trim()));
            case "interact" -> interact(words[1], rest.trim());
            case "wait" -> waitTicks(Integer.parseInt(words[1]));
            default -> print("unknown console line: " + line);
        }
    }

    private static double coordinates(String text, int index) {
        String[] parts = text.isBlank() ? new String[0] : text.trim().split(" +");
        return index < parts.length ? Double.parseDouble(parts[index]) : 0;
    }

    public Player join(String name, double x, double y, double z) {
        Player player = new Player(this, name, new Location(world, x, y, z));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        pluginManager.callEvent(new PlayerQuitEvent(getPlayer(name)));
        players.remove(name);
    }

    public void move(String name, double x, double y, double z) {
        getPlayer(name).teleport(new Location(world, x, y, z));
    }

    /** A chat that no listener cancels reaches every player through the event's renderer. */
    public void chat(String name, String text) {
        Player player = getPlayer(name);
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        for (Player viewer : getOnlinePlayers()) {
            viewer.sendMessage(event.renderer().render(player, Component.text(name), event.message(), viewer));
        }
    }

    /** Runs "label args..." for the sender; an executor that returns false gets the usage printed. */
    public boolean command(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0]);
        // A command with no executor set counts as unknown here, whereas a Bukkit PluginCommand
        // falls back to its owning plugin's onCommand.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        boolean done = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        // The usage is sent as written, while Bukkit replaces <command> with the label and sends
        // each line of it separately.
        if (!done) sender.sendMessage(command.getUsage());
        return done;
    }

    /** Raw slots below the menu's size are the menu; higher ones are the player's own inventory. */
    public void click(String name, int rawSlot) {
        Player player = getPlayer(name);
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalStateException(name + " has no inventory open");
        Inventory top = view.getTopInventory();
        // A raw slot in the player's own inventory gives a null current item here, whereas Bukkit
        // reports whatever item sits there.
        ItemStack item = rawSlot < top.getSize() ? top.getItem(rawSlot) : null;
        pluginManager.callEvent(new InventoryClickEvent(view, player, rawSlot, item));
    }

    public void interact(String name, String target) {
        pluginManager.callEvent(new PlayerInteractAtEntityEvent(getPlayer(name), getPlayer(target)));
    }

    /**
     * The tick count moves only through this method, while on a running Bukkit server it grows by
     * one every tick.
     */
    public void waitTicks(int ticks) {
        currentTick += ticks;
    }

    public void inventoryOpened(Player player) {
        opened.add(player);
    }

    /** Prints each inventory opened since the last call and still open: its title, then its named items. */
    public void printOpened() {
        for (Player player : opened) {
            InventoryView view = player.getOpenInventory();
            if (view == null) continue;
            Inventory inventory = view.getTopInventory();
            print("[" + player.getName() + "] opened " + plain(inventory.title()));
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                ItemMeta meta = item == null ? null : item.getItemMeta();
                if (meta == null || meta.displayName() == null || plain(meta.displayName()).isEmpty()) continue;
                String lore = meta.lore() == null ? "" : " | " + meta.lore().stream().map(Server::plain).collect(Collectors.joining(" / "));
                print("  " + slot + " " + item.getType() + " " + plain(meta.displayName()) + lore);
            }
        }
        opened.clear();
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
