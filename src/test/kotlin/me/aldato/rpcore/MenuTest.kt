/*
 * Drives RPCore's inventory menus by clicking slots, then checks the items drawn, the files saved
 * and the menus opened. The RP menu uses slot 10 for the current character's settings, 12 for the
 * characters list, 14 for the RP toggle and 16 for the chat type. The list shows 45 characters a
 * page, with 48 for back, 49 for new and 50 for forward. Settings use slots 0 to 3 for name,
 * flavor, skin and colour.
 */
package me.aldato.rpcore

import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.manager.CharacterManager
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.menu.CharacterColorMenu
import me.aldato.rpcore.menu.CharacterSettingsMenu
import me.aldato.rpcore.menu.CharacterSkinMenu
import me.aldato.rpcore.menu.CharactersListMenu
import me.aldato.rpcore.menu.RPMenu
import me.aldato.rpcore.player.PlayerDataYAMLManager
import java.io.File
import org.bukkit.Color
import org.bukkit.Material
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MenuTest : RpCoreTest() {
    private val config get() = ConfigManager.config

    /**
     * Gives the player a fresh character in RP, then opens its settings through slot 10 of the RP
     * menu.
     */
    private fun openSettings(player: Player) {
        enterRp(player)
        command(player, "character")
        click(player, 10)
    }

    @Test
    fun `character opens the RP menu for a player and refuses the console`() {
        val steve = join("Steve")
        command(steve, "character")
        assertTrue(holder(steve) is RPMenu)
        // Without a current character the button reads Name: none.
        assertEquals("Character | Name: none", items(steve)[10])

        command(server.console, "character")
        // The console gets exactly one message, the refusal, without the plugin-name prefix.
        assertEquals(listOf(config.localeOnlyPlayersCanDoThat), server.console.received)
    }

    @Test
    fun `the RP toggle without a character is refused and changes nothing`() {
        val steve = join("Steve")
        command(steve, "character")
        click(steve, 14)
        assertEquals(config.localePluginName + config.localeNoCharacterToPlay, steve.received.last())
        // The refusal leaves inRP false in the file, and the reopened menu still shows false.
        assertFalse(fileOf(steve).getBoolean("inRP"))
        command(steve, "character")
        assertEquals("RP status | In RP: false / Click to switch", items(steve)[14])
    }

    @Test
    fun `the RP toggle applies the current character and removes it again`() {
        val steve = join("Steve")
        createAndSelect(steve)
        command(steve, "character")
        // With a current character, slot 14 puts the player in RP: inRP is saved and the name
        // joins the hideTag team.
        click(steve, 14)
        assertTrue(fileOf(steve).getBoolean("inRP"))
        assertTrue(steve.name in hiddenNametags())
        // The character made by createAndSelect keeps the default name Unknown.
        assertEquals("Unknown", CharacterManager.getPlayerCharacter(steve)?.name)

        command(steve, "character")
        // A second click leaves RP, which restores the nametag and drops the character.
        click(steve, 14)
        assertFalse(fileOf(steve).getBoolean("inRP"))
        assertFalse(steve.name in hiddenNametags())
        assertNull(CharacterManager.getPlayerCharacter(steve))
    }

    @Test
    fun `the chat type button cycles Say Whisper Shout Emote and is saved`() {
        val steve = join("Steve")
        command(steve, "character")
        // Four clicks from the default Say run through the cycle and back to Say; each click saves
        // the type and redraws the button in the menu that is still open.
        for (type in listOf("Whisper", "Shout", "Emote", "Say")) {
            click(steve, 16)
            assertEquals(type, fileOf(steve).getString("defaultChatType"))
            assertEquals("Chat type | Current: $type / Click to switch", items(steve)[16])
        }
    }

    @Test
    fun `the current character button opens settings only for an active character`() {
        val steve = join("Steve")
        command(steve, "character")
        click(steve, 10)
        // With no active character, the click leaves the RP menu open.
        assertTrue(holder(steve) is RPMenu)

        enterRp(steve)
        command(steve, "character")
        click(steve, 10)
        assertTrue(holder(steve) is CharacterSettingsMenu)
    }

    @Test
    fun `new creates Unknown with a preselected skin and white, and a click makes a character current`() {
        val steve = join("Steve")
        enterRp(steve, "Aldric")
        command(steve, "setflavor tall and grim")
        command(steve, "character")
        click(steve, 12)
        assertTrue(holder(steve) is CharactersListMenu)
        // New, in slot 49, adds an Unknown character in white, with a skin that skins.yml knows.
        click(steve, 49)
        val created = CharacterManager.loadAllPlayerCharacters(steve).first { it.name == "Unknown" }
        assertEquals(Color.WHITE, created.color)
        assertTrue(SkinConfigManager.getSkinById(created.skin) != null)

        command(steve, "character")
        click(steve, 12)
        val aldric = slotOf(steve, "Aldric")
        // The middle lore line is empty, hence the two slashes; a head is drawn while the skin
        // manager is on, and paper when it is off.
        assertEquals("Aldric | tall and grim /  / ${config.localeClickToSelect}", items(steve)[aldric])
        assertEquals(Material.PLAYER_HEAD, steve.openInventory!!.topInventory.getItem(aldric)!!.type)
        click(steve, slotOf(steve, "Unknown"))
        assertEquals(created.id, fileOf(steve).getString("currentCharacter"))
        assertEquals("Unknown", CharacterManager.getPlayerCharacter(steve)?.name)
    }

    @Test
    fun `the characters list shows 45 a page, pages with 48 and 50, and paper without the skin manager`() {
        val steve = join("Steve")
        // 46 characters fill page one's slots 0 to 44 with Char 00 to Char 44. Forward shows only
        // Char 45 at slot 0, a second forward stays on this last page, and back returns to page
        // one.
        for (i in 0..45) {
            PlayerDataYAMLManager.addCharacter(steve, Character("Char %02d".format(i), "", "c%02d".format(i), "knight", Color.WHITE))
        }
        command(steve, "character")
        click(steve, 12)
        assertEquals("Char 44", items(steve)[44]!!.substringBefore(" |"))
        click(steve, 50)
        assertEquals("Char 45", items(steve)[0]!!.substringBefore(" |"))
        assertNull(items(steve)[1])
        click(steve, 50)
        assertEquals("Char 45", items(steve)[0]!!.substringBefore(" |"))
        click(steve, 48)
        assertEquals("Char 00", items(steve)[0]!!.substringBefore(" |"))
        click(steve, 50)
        click(steve, 0)
        assertEquals("c45", fileOf(steve).getString("currentCharacter"))
        // A reopened list starts on page one again, so slot 0 now selects c00 and confirms with
        // its name.
        command(steve, "character")
        click(steve, 12)
        click(steve, 0)
        assertEquals("c00", fileOf(steve).getString("currentCharacter"))
        assertEquals(config.localePluginName + config.localeCharacterSelected.replace("{name}", "Char 00"), steve.received.last())

        editConfig("skin-manager-enabled" to false)
        command(steve, "character")
        click(steve, 12)
        assertEquals(Material.PAPER, steve.openInventory!!.topInventory.getItem(0)!!.type)
    }

    @Test
    fun `settings tell how to rename and re-flavor and open the skin and colour menus`() {
        val steve = join("Steve")
        enterRp(steve)
        // The name and flavor buttons close the inventory and only send a hint, which must point
        // to /setname or /setflavor.
        for ((slot, text) in listOf(0 to config.localeChangeNameDesc, 1 to config.localeChangeFlavorDesc)) {
            command(steve, "character")
            click(steve, 10)
            click(steve, slot)
            assertNull(steve.openInventory)
            assertEquals(config.localePluginName + text, steve.received.last())
        }
        assertTrue(config.localeChangeNameDesc.contains("/setname"))
        assertTrue(config.localeChangeFlavorDesc.contains("/setflavor"))
        for ((slot, menu) in listOf(2 to CharacterSkinMenu::class, 3 to CharacterColorMenu::class)) {
            command(steve, "character")
            click(steve, 10)
            click(steve, slot)
            assertTrue(menu.isInstance(holder(steve)))
        }
    }

    @Test
    fun `the skin button is refused while the skin manager is off`() {
        val steve = join("Steve")
        enterRp(steve)
        editConfig("skin-manager-enabled" to false)
        command(steve, "character")
        click(steve, 10)
        click(steve, 2)
        // With the skin manager off, the skin button closes the menu with a refusal.
        assertNull(steve.openInventory)
        assertEquals(config.localePluginName + config.localePlayerCantDoThat, steve.received.last())
    }

    @Test
    fun `a skin click sets the character's skin, saves and applies it, on the page shown`() {
        val skins = YamlConfiguration()
        // 47 skins, s01 to s47, make a second page; the console's reload picks them up before
        // Steve joins.
        for (i in 1..47) skins.set("skins.list.s%02d".format(i), mapOf("name" to "Look %02d".format(i), "url" to "http://skins.test/$i"))
        skins.save(File(dataFolder, "skins.yml"))
        command(server.console, "rpcorereload")
        val steve = join("Steve")
        openSettings(steve)
        click(steve, 2)
        click(steve, 50)
        // With 45 skins a page, slot 0 of page two holds the 46th skin.
        assertEquals("Look 46", items(steve)[0])
        click(steve, 0)
        val id = fileOf(steve).getString("currentCharacter")
        assertEquals("s46", fileOf(steve).getString("characters.$id.skin"))

        command(steve, "character")
        click(steve, 10)
        click(steve, 2)
        // A fresh skin menu opens on page one, where slot 0 is s01; the click saves it and applies
        // its URL to the player's profile.
        click(steve, 0)
        assertEquals(config.localePluginName + config.localeSkinSelected.replace("{name}", "Look 01"), steve.received.last())
        assertEquals("s01", fileOf(steve).getString("characters.$id.skin"))
        assertEquals("http://skins.test/1", steve.playerProfile.textures.skin.toString())
    }

    @Test
    fun `a colour click sets the character's colour and saves it`() {
        val steve = join("Steve")
        openSettings(steve)
        click(steve, 3)
        // Slot 12 of the colour menu is Red; the click saves it to the file and to the loaded
        // character.
        assertEquals("Red", items(steve)[12])
        click(steve, 12)
        val id = fileOf(steve).getString("currentCharacter")
        assertEquals(Color.RED, fileOf(steve).getColor("characters.$id.color"))
        assertEquals(Color.RED, CharacterManager.getPlayerCharacter(steve)?.color)
    }
}
