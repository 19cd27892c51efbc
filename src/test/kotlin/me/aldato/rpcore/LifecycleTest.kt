/*
 * Covers the plugin from start to stop: the files and commands it sets up, a restart that keeps an
 * edited config, a player's join, quit and return, fallbacks for bad config keys, and a
 * character's round trip through the player's file.
 */
package me.aldato.rpcore

import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import org.bukkit.Color
import org.bukkit.Server
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LifecycleTest : RpCoreTest() {
    @Test
    fun `enable writes the default files and wires the commands, disable logs`() {
        assertTrue(File(dataFolder, "config.yml").isFile)
        assertTrue(File(dataFolder, "skins.yml").isFile)
        assertTrue(File(dataFolder, "players").isDirectory)
        assertEquals(listOf("knight", "merchant", "ranger"), SkinConfigManager.skins.map { it.id })
        // command returns true for each name, which the test takes to mean the command is wired.
        for (name in listOf("character", "characters", "setname", "setflavor", "flavor", "rpcorereload")) {
            assertTrue(command(server.console, name), name)
        }
        // Stopping the server must log the shutdown line, which printed captures.
        server.stop()
        assertTrue(printed.contains("[RPCore] RPCore is shutdown..."))
    }

    @Test
    fun `an edited config yml is kept when the plugin starts again`() {
        val file = File(dataFolder, "config.yml")
        file.writeText(file.readText().replace("locale-plugin-name: '[RPCore] '", "locale-plugin-name: '[Tavern] '"))
        // A second server over the same root, with its output discarded, starts the plugin again;
        // it must read the edited file rather than write defaults over it.
        Server(root, PrintStream(OutputStream.nullOutputStream())).start()
        assertEquals("[Tavern] ", ConfigManager.config.localePluginName)
    }

    @Test
    fun `join writes the player's file, quit reverts the character and a return applies it again`() {
        val steve = join("Steve")
        val file = fileOf(steve)
        assertFalse(file.getBoolean("inRP"))
        assertEquals("Say", file.getString("defaultChatType"))
        assertNotNull(PlayerManager.getPlayer(steve))

        enterRp(steve, "Aldric")
        assertTrue(steve.name in hiddenNametags())
        assertNotNull(steve.playerProfile.textures.skin)

        // Quitting removes the player's data and character, takes the name out of the hideTag team
        // and clears the skin.
        server.quit(steve.name)
        assertNull(PlayerManager.getPlayer(steve))
        assertNull(CharacterManager.getPlayerCharacter(steve))
        assertFalse(steve.name in hiddenNametags())
        assertNull(steve.playerProfile.textures.skin)

        // Joins directly under the same name, not through join(), which would add a new number;
        // the saved RP state must then apply again.
        val back = server.join(steve.name, 0.0, 0.0, 0.0)
        assertEquals("Aldric", CharacterManager.getPlayerCharacter(back)?.name)
        assertTrue(back.name in hiddenNametags())
        assertNotNull(back.playerProfile.textures.skin)
    }

    @Test
    fun `a key missing from config yml falls back to its default`() {
        // null removes chat-radius-say and "long" is not a number, so both fall back: the radius
        // to 15.0 and the name length to 32.
        editConfig("chat-radius-say" to null, "character-name-length" to "long")
        assertEquals(15.0, ConfigManager.config.chatRadiusSay)
        assertEquals(32, ConfigManager.config.characterNameLength)
    }

    @Test
    fun `a character comes back from the player's file as it was saved, colour included`() {
        val steve = join("Steve")
        // The uneven RGB of 12, 34, 56 checks that the colour is saved exactly as given; the list
        // holds only this character, because join made none.
        val character = Character("Aldric", "tall and grim", "aldric", "knight", Color.fromRGB(12, 34, 56))
        PlayerDataYAMLManager.addCharacter(steve, character)
        PlayerDataYAMLManager.switchCharacter(steve, "aldric")
        val file = PlayerDataYAMLManager.createPlayerFile(steve.uniqueId)
        assertEquals(character, CharacterDataYAMLManager.loadCurrentCharacterFromFile(file))
        assertEquals(listOf(character), CharacterManager.loadAllPlayerCharacters(steve))
    }
}
