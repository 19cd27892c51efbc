/*
 * Keeps each Player's active character in memory and applies it to that player's look. Adding a
 * character, given or read from the player's data file, stores it, hides the name tag and swaps
 * the skin. Removing it shows the tag again and restores account textures through an async lookup,
 * then a main-thread update. start must run before any removal.
 */
package me.aldato.rpcore.character

import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.manager.ConfigManager
import me.aldato.rpcore.player.PlayerDataYAMLManager
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scoreboard.Team

object CharacterManager {

    /**
     * Set by start; the scheduler calls in removeCharacterFromPlayer read it.
     */
    lateinit var plugin: JavaPlugin

    /**
     * One character per Player key; adding again for the same player overwrites the entry.
     */
    var characters = mutableMapOf<Player, Character>()

    fun start(plugin: JavaPlugin) {
        this.plugin = plugin
    }

    fun getPlayerCharacter(player: Player): Character? {
        return characters[player]
    }

    fun getAllCharacters(): Map<Player, Character> {
        return characters
    }

    fun removeCharacter(player: Player) {
        val character = characters[player] ?: return
        removeCharacterFromPlayer(player, character)
        characters.remove(player)
    }

    fun addCharacter(player: Player, character: Character?) {
        // A passed character wins; otherwise the saved one loads, and if neither exists nothing
        // changes.
        val newCharacter = character ?: loadCurrentCharacter(player) ?: return
        characters[player] = newCharacter
        setCharacterToPlayer(player, newCharacter)
    }

    fun loadCurrentCharacter(player: Player): Character? {
        val file = PlayerDataYAMLManager.createPlayerFile(player.uniqueId)
        return CharacterDataYAMLManager.loadCurrentCharacterFromFile(file)
    }

    fun setCharacterToPlayer(player: Player, character: Character) {
        hidePlayerNametag(player)
        changeSkin(player, character)
    }

    fun removeCharacterFromPlayer(player: Player, character: Character) {
        showPlayerNametag(player)
        val profile = player.playerProfile
        // Emptying the textures lets the completion below supply the account's own skin instead of
        // the character's.
        profile.textures.clear()

        // Re-fetch the original textures off the main thread, then apply them back on it
        Bukkit.getScheduler().runTaskAsynchronously(plugin) {
            profile.complete(true)
            Bukkit.getScheduler().runTask(plugin) {
                player.playerProfile = profile
            }
        }
    }

    fun hidePlayerNametag(player: Player) {
        if (!ConfigManager.config.nametagHide) return

        val scoreboard = Bukkit.getScoreboardManager().mainScoreboard
        val teamName = "hideTag"
        var team = scoreboard.getTeam(teamName)

        // All hidden players share one "hideTag" team on the main scoreboard, created on first
        // use.
        if (team == null) {
            team = scoreboard.registerNewTeam(teamName)
        }

        team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER)
        team.addEntry(player.name)
    }

    fun showPlayerNametag(player: Player) {
        if (!ConfigManager.config.nametagHide) return

        val scoreboard = Bukkit.getScoreboardManager().mainScoreboard
        val team = scoreboard.getTeam("hideTag")
        team?.removeEntry(player.name)
    }

    fun changeSkin(player: Player, character: Character) {
        if (!ConfigManager.config.skinManagerEnabled) return

        // With no textures for this skin, the player keeps the current skin.
        val textures = SkinConfigManager.getSkinTextures(character.skin) ?: return
        val profile = player.playerProfile
        profile.setTextures(textures)
        player.playerProfile = profile
    }
}
