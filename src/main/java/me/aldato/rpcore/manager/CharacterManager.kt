package me.aldato.rpcore.manager

import com.destroystokyo.paper.profile.PlayerProfile
import me.aldato.rpcore.character.CharacterDataYAMLManager
import me.aldato.rpcore.config.SkinConfigManager
import me.aldato.rpcore.data.Character
import me.aldato.rpcore.player.PlayerDataYAMLManager
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.Color
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.SkullMeta
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scoreboard.Team
import java.util.UUID

/**
 * Some utilities for to ease working with characters.
 */
object CharacterManager {
    /**
     * Must be set through start before removeCharacterFromPlayer schedules tasks; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var plugin: JavaPlugin

    // Player-Character current values lists
    var characters = mutableMapOf<Player, Character>()

    fun start(plugin: JavaPlugin) {
        this.plugin = plugin
    }

    /** Return the current character of the player, or null if they don't have one selected. */
    fun getPlayerCharacter(player: Player): Character? {
        return characters[player]
    }
    /** Returns all the characters in cache */
    fun getAllCharacters(): MutableMap<Player, Character> {
        // This is the live cache, not a copy, so changes made by callers change it too.
        return characters
    }
    /** Removes specified player's character from application */
    fun removeCharacter(player: Player) {
        // Players with no cached character are left untouched.
        val character = characters[player] ?: return
        removeCharacterFromPlayer(player, character)
        characters.remove(player)
    }
    /**
     * Adds the specified character to an application. If null, loads the player's current character from their file;
     * if none is found, does nothing.
     */
    fun addCharacter(player: Player, character: Character?) {
        var selected = character // Get specified character, if it's null
        if (selected == null) {
            selected = loadCurrentCharacter(player)
            if (selected == null) {
                return // no saved character
            }
        }
        // The cache is updated before the profile change, so the character counts as active even
        // when its skin has no textures.
        characters[player] = selected // Just add the character
        setCharacterToPlayer(player, selected) // and apply it to the player
    }
    /**
     * loadCurrentCharacter(player: Player) Loads the current selected character of player from their file.
     * If none, returns null
     */
    fun loadCurrentCharacter(player: Player): Character? {
        return CharacterDataYAMLManager.loadCurrentCharacterFromFile(PlayerDataYAMLManager.createPlayerFile(player.uniqueId))
    }
    /** Apply the player's character data to their player instance.  */
    fun setCharacterToPlayer(player: Player, character: Character) {
        hidePlayerNametag(player)
        changeSkin(player, character)
    }
    /** Remove the player's character data from their player instance.  */
    fun removeCharacterFromPlayer(player: Player, character: Character) {
        showPlayerNametag(player)
        val profile: PlayerProfile = player.playerProfile
        // Textures are cleared so that completing the profile fetches the account's own skin in
        // place of the character's.
        profile.textures.clear()
        // Completes the profile off the main thread, then applies it back on the main thread
        Bukkit.getScheduler().runTaskAsynchronously(plugin, Runnable {
            profile.complete(true)
            Bukkit.getScheduler().runTask(plugin, Runnable { player.playerProfile = profile })
        })
    }

    /* Functions to show and hide player nametags */
    fun hidePlayerNametag(player: Player) {
        if (!ConfigManager.config.nametagHide) return // Don't have to hide nametags
        val mainScoreboard = Bukkit.getScoreboardManager().mainScoreboard
        val teamName = "hideTag"
        // Register the team if it doesn't exist yet
        val team: Team = mainScoreboard.getTeam(teamName) ?: mainScoreboard.registerNewTeam(teamName)
        team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER)
        // Entries are matched by player name, not UUID.
        team.addEntry(player.name)

    }

    fun showPlayerNametag(player: Player) {
        if (!ConfigManager.config.nametagHide) return // Don't have to hide nametags
        val mainScoreboard = Bukkit.getScoreboardManager().mainScoreboard
        val team = mainScoreboard.getTeam("hideTag")
        // No team means nobody was hidden, so there is nothing to undo.
        team?.removeEntry(player.name)
    }

    /** Change the player's skin  */
    fun changeSkin(player: Player, character: Character) {
        // Only when the skin manager is enabled
        if (!ConfigManager.config.skinManagerEnabled) return
        // Applies it to the player
        val textures = SkinConfigManager.getSkinTextures(character.skin) ?: return

        val profile = player.playerProfile
        profile.setTextures(textures)
        player.setPlayerProfile(profile)
    }

    /** Creates a player head with the skin and display name of the specified skin id.  */
    fun createHead(skinId: String, displayName: String): ItemStack {
        // A random UUID keeps the head unlinked from any real account; without textures it shows
        // the default head.
        val profile =  Bukkit.createProfile(UUID.randomUUID())
        val textures = SkinConfigManager.getSkinTextures(skinId)
        if(textures != null)
            profile.setTextures(textures)

        val head = ItemStack(Material.PLAYER_HEAD)
        val meta: SkullMeta = head.getItemMeta() as SkullMeta
        meta.playerProfile = profile
        meta.displayName(Component.text(displayName))
        head.setItemMeta(meta)
        return head
    }

    fun loadAllPlayerCharacters(player: Player): List<Character> {
        val playerYaml = PlayerDataYAMLManager.loadOrCreate(player.uniqueId)
        val charactersSection = playerYaml.getConfigurationSection("characters") ?: return emptyList()
        // Keys sort as strings, so "10" comes before "2".
        return charactersSection.getKeys(false)
            .sorted()
            .mapNotNull { key -> // entries without a name are skipped
                val name = charactersSection.getString("$key.name") ?: return@mapNotNull null
                // Only the name is required; a missing flavor or skin becomes empty, and a missing
                // color becomes white.
                val flavor = charactersSection.getString("$key.flavor") ?: ""
                val skin = charactersSection.getString("$key.skin") ?: ""
                val color = charactersSection.getColor("$key.color") ?: Color.WHITE
                Character(name, flavor, key, skin, color)
            }
    }
}
