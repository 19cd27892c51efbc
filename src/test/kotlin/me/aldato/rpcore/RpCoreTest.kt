package me.aldato.rpcore

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/** Starts the stand-in server with RPCore in a fresh data folder; each test joins its own players. */
abstract class RpCoreTest {
    @TempDir
    lateinit var root: File
    private val output = ByteArrayOutputStream()
    lateinit var server: Server

    @BeforeEach
    fun startServer() {
        server = Server(root, PrintStream(output, true))
        server.start()
    }

    val printed: String get() = output.toString()
    val dataFolder: File get() = File(root, "plugins/RPCore")

    /** Names get a number, since RPCore's managers keep state between tests. */
    fun join(name: String, x: Double = 0.0): Player = server.join("$name${joined++}", x, 0.0, 0.0)

    fun fileOf(player: Player): YamlConfiguration =
        YamlConfiguration.loadConfiguration(File(dataFolder, "players/${player.uniqueId}.yml"))

    fun command(sender: CommandSender, line: String) = server.command(sender, line)

    fun click(player: Player, slot: Int) = server.click(player.name, slot)

    fun holder(player: Player) = player.openInventory?.topInventory?.holder

    /** The open menu's named items: slot to "name | lore / lore". */
    fun items(player: Player): Map<Int, String> {
        val inventory = player.openInventory!!.topInventory
        val plain = PlainTextComponentSerializer.plainText()
        return (0 until inventory.size).mapNotNull { slot ->
            val meta = inventory.getItem(slot)?.itemMeta ?: return@mapNotNull null
            val name = plain.serialize(meta.displayName() ?: return@mapNotNull null)
            if (name.isEmpty()) null
            else slot to name + (meta.lore()?.joinToString(" / ", " | ") { plain.serialize(it) } ?: "")
        }.toMap()
    }

    fun slotOf(player: Player, name: String) = items(player).entries.first { it.value.startsWith(name) }.key

    fun hiddenNametags(): Set<String> =
        Bukkit.getScoreboardManager().mainScoreboard.getTeam("hideTag")?.entries ?: emptySet()

    /** Creates a character with the list menu's New button, then selects it, as a player would. */
    fun createAndSelect(player: Player) {
        command(player, "character")
        click(player, 12)
        click(player, 49)
        command(player, "character")
        click(player, 12)
        click(player, slotOf(player, "Unknown"))
    }

    fun enterRp(player: Player, name: String? = null) {
        createAndSelect(player)
        command(player, "character")
        click(player, 14)
        if (name != null) command(player, "setname $name")
    }

    /** Writes config.yml keys (null removes one), then reloads it as an admin would. */
    fun editConfig(vararg values: Pair<String, Any?>) {
        val file = File(dataFolder, "config.yml")
        val yaml = YamlConfiguration.loadConfiguration(file)
        values.forEach { yaml.set(it.first, it.second) }
        yaml.save(file)
        command(server.console, "rpcorereload")
    }

    companion object {
        private var joined = 0
    }
}
