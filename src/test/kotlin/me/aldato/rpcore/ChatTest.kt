/*
 * Checks, through the server's chat entry, which of three players gets each line and in what
 * words: types picked by prefix or saved default, radii, LOOC, mutes, punctuation, plain chat
 * outside RP, and the right-click flavor card. players() puts Steve and Alex in RP before each
 * test.
 */
package me.aldato.rpcore

import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.manager.PlayerManager
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

/** Steve plays Aldric at x 0, Alex is in RP at x 10 and Bob, out of RP, at x 100. */
class ChatTest : RpCoreTest() {
    private lateinit var steve: Player
    private lateinit var alex: Player
    private lateinit var bob: Player

    @BeforeEach
    fun players() {
        steve = join("Steve")
        alex = join("Alex", 10.0)
        bob = join("Bob", 100.0)
        enterRp(steve, "Aldric")
        enterRp(alex)
    }

    /** What each of the three receives from one chat line. */
    private fun chat(player: Player, text: String): List<String?> {
        val before = listOf(steve, alex, bob).map { it.received.size }
        server.chat(player.name, text)
        // singleOrNull gives null when a player got nothing since the sizes were taken, and also
        // when one line reached them twice, which then fails the test.
        return listOf(steve, alex, bob).mapIndexed { i, p -> p.received.drop(before[i]).singleOrNull() }
    }

    @Test
    fun `say reaches players in RP within its radius under the character's name`() {
        // Bob at x 100 is past say's default radius of 15, and Steve hears his own line.
        assertEquals(listOf("Aldric says: hello", "Aldric says: hello", null), chat(steve, "hello"))
    }

    @Test
    fun `a prefix picks the chat type and its radius, otherwise the player's default type`() {
        assertEquals(listOf("Aldric whispers: psst", null, null), chat(steve, ".psst"))
        assertEquals(listOf("Aldric shouts: hey", "Aldric shouts: hey", null), chat(steve, "!hey"))
        assertEquals(listOf("* Aldric waves", "* Aldric waves", null), chat(steve, "*waves"))
        assertEquals(listOf("Aldric says: hi", "Aldric says: hi", null), chat(steve, ">hi"))
        // At x 25 Bob is inside the shout radius. He gets the IC line even though he is out of RP,
        // because receivers are chosen only by distance and mute.
        server.move(bob.name, 25.0, 0.0, 0.0)
        assertEquals(listOf("Aldric shouts: hey", "Aldric shouts: hey", "Aldric shouts: hey"), chat(steve, "!hey"))

        // Slot 16 of the RP menu turns the default type from Say to Whisper, so unprefixed text is
        // whispered.
        command(steve, "character")
        click(steve, 16)
        assertEquals(listOf("Aldric whispers: psst", null, null), chat(steve, "psst"))
    }

    @Test
    fun `LOOC is refused while off, then goes out under the player's name`() {
        val config = ConfigManager.config
        // The test expects LOOC to be off by default, so only Steve gets the refusal.
        assertEquals(listOf(config.localePluginName + config.localePlayerCantDoThat, null, null), chat(steve, "@brb"))
        editConfig("chat-looc-enabled" to true)
        assertEquals(listOf("[LOOC] ${steve.name}: brb", "[LOOC] ${steve.name}: brb", null), chat(steve, "@brb"))
    }

    @Test
    fun `muted players get none of the muted kind`() {
        editConfig("chat-looc-enabled" to true)
        // An IC mute blocks say lines but not LOOC, which checks the LOOC mute instead.
        PlayerManager.toggleMute(alex, ic = true)
        assertEquals(listOf("Aldric says: hello", null, null), chat(steve, "hello"))
        assertEquals("[LOOC] ${steve.name}: brb", chat(steve, "@brb")[1])
        PlayerManager.toggleMute(alex, ic = false, ooc = true)
        assertEquals(null, chat(steve, "@brb")[1])
        assertEquals("Aldric says: hello", chat(steve, "hello")[1])
    }

    @Test
    fun `punctuation ends a text without a mark with a full stop`() {
        editConfig("chat-punctuation" to true)
        assertEquals("Aldric says: hello.", chat(steve, "hello")[0])
        // Text that already ends in a mark stays as it is; for "*waves!" the check sees "waves!",
        // after the prefix is removed.
        assertEquals("Aldric says: hello?", chat(steve, "hello?")[0])
        assertEquals("* Aldric waves!", chat(steve, "*waves!")[0])
    }

    @Test
    fun `players out of RP, and everyone with the chat manager off, chat as usual`() {
        // Bob is out of RP, so his line keeps the default "<name> message" form and reaches all
        // three players.
        assertEquals(List(3) { "<${bob.name}> hi" }, chat(bob, "hi"))
        editConfig("chat-manager-enabled" to false)
        assertEquals(List(3) { "<${steve.name}> hello" }, chat(steve, "hello"))
    }

    @Test
    fun `right-clicking a player shows their flavor card, once in 20 ticks`() {
        command(steve, "setflavor tall and grim")
        server.interact(alex.name, steve.name)
        assertEquals("==============\nAldric:\ntall and grim\n==============", alex.received.last())
        val seen = alex.received.size
        // After 19 ticks a click adds nothing; one more tick, 20 in all, lets the card show again.
        server.waitTicks(19)
        server.interact(alex.name, steve.name)
        assertEquals(seen, alex.received.size)
        server.waitTicks(1)
        server.interact(alex.name, steve.name)
        assertEquals(seen + 1, alex.received.size)
    }

    @Test
    fun `no card for a character without flavor, nor with flavor-by-click off`() {
        // Alex has no flavor, so this click gives Steve no card.
        server.interact(steve.name, alex.name)
        editConfig("flavor-by-click" to false)
        command(steve, "setflavor tall and grim")
        server.waitTicks(20)
        server.interact(alex.name, steve.name)
        assertEquals(listOf(false, false), listOf(steve, alex).map { p -> p.received.any { it.startsWith("=====") } })
    }
}
