/*
 * Runs RPCore's text commands as a player or as the console, and checks both the reply and what
 * reached the player's YAML file. This covers the length limits for names and flavors, and shows
 * that a reload rereads both config.yml and skins.yml.
 */
package me.aldato.rpcore

import java.io.File
import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.manager.ConfigManager
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CommandTest : RpCoreTest() {
    private val config get() = ConfigManager.config

    /**
     * Reads the file fresh from disk and returns the section for the id in currentCharacter, so
     * only saved changes pass; the !! fails the test when no character is current.
     */
    private fun currentCharacter(player: Player) =
        fileOf(player).let { it.getConfigurationSection("characters.${it.getString("currentCharacter")}")!! }

    @Test
    fun `characters lists each active player's character`() {
        val steve = join("Steve")
        enterRp(steve, "Aldric")
        command(server.console, "characters")
        assertTrue(server.console.received.last().lines().contains("${steve.name}: Aldric"))
    }

    @Test
    fun `setname renames the active character and saves it`() {
        val steve = join("Steve")
        enterRp(steve)
        command(steve, "setname Old Tom")
        assertEquals("Old Tom", currentCharacter(steve).getString("name"))
        assertEquals(config.localePluginName + config.localeNameChanged.replace("{name}", "Old Tom"), steve.received.last())
    }

    @Test
    fun `setname refuses the console, no character, no name and a name over the limit`() {
        command(server.console, "setname Tom")
        // The console's refusal carries no plugin-name prefix, unlike the replies sent to players.
        assertEquals(config.localeOnlyPlayersCanDoThat, server.console.received.last())

        val steve = join("Steve")
        command(steve, "setname Tom")
        assertEquals(config.localePluginName + config.localeChooseCharacterFirst, steve.received.last())

        enterRp(steve)
        command(steve, "setname")
        assertEquals(config.localePluginName + "Usage: /setname <new name>", steve.received.last())

        // 33 letters is one past the limit and leaves the name at "Unknown", the name a new
        // character gets; 32 letters is accepted.
        command(steve, "setname " + "n".repeat(33))
        assertEquals(config.localePluginName + config.localeNameTooLong, steve.received.last())
        assertEquals("Unknown", currentCharacter(steve).getString("name"))
        command(steve, "setname " + "n".repeat(32))
        assertEquals("n".repeat(32), currentCharacter(steve).getString("name"))
    }

    @Test
    fun `setflavor sets the flavor up to its limit and saves it`() {
        val steve = join("Steve")
        enterRp(steve)
        command(steve, "setflavor tall and grim")
        assertEquals("tall and grim", currentCharacter(steve).getString("flavor"))
        assertEquals(config.localePluginName + config.localeFlavorChanged + "tall and grim", steve.received.last())

        // Flavor allows up to 1500 characters: 1501 is refused and the old flavor is kept.
        command(steve, "setflavor " + "f".repeat(1501))
        assertEquals(config.localePluginName + config.localeFlavorTooLong, steve.received.last())
        assertEquals("tall and grim", currentCharacter(steve).getString("flavor"))
        command(steve, "setflavor " + "f".repeat(1500))
        assertEquals("f".repeat(1500), currentCharacter(steve).getString("flavor"))
    }

    @Test
    fun `flavor sets the flavor and saves it, and shows its usage without text`() {
        val steve = join("Steve")
        enterRp(steve)
        command(steve, "flavor tall and grim")
        assertEquals("tall and grim", currentCharacter(steve).getString("flavor"))
        command(steve, "flavor")
        // The usage line is expected with the default plugin name written into it.
        assertEquals("[RPCore] Usage: /flavor <new flavor>", steve.received.last())
    }

    @Test
    fun `rpcorereload rereads config yml and skins yml`() {
        val steve = join("Steve")
        // One skin, bard, replaces the default three; the reload command run by editConfig then
        // rereads both files.
        File(dataFolder, "skins.yml").writeText("skins:\n  list:\n    bard:\n      name: Bard\n      url: 'http://textures.minecraft.net/texture/bard'\n")
        editConfig("locale-plugin-name" to "[Tavern] ")
        // The reply already shows the new name, because the name is read after the reload.
        assertEquals("[Tavern] Config and skins reloaded.", server.console.received.last())
        assertEquals(listOf("bard"), SkinConfigManager.skins.map { it.id })
        command(steve, "character")
        // Slot 14 toggles RP; Steve has no character, so the refusal shows the new prefix.
        click(steve, 14)
        assertTrue(steve.received.last().startsWith("[Tavern] "))
    }
}
