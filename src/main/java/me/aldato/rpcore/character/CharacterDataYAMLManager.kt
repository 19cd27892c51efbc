/*
 * Reads and writes character entries in a YAML layout where each character sits under
 * characters.<id> and currentCharacter names the active one. start only stores the plugin.
 */
package me.aldato.rpcore.character

import java.io.File
import me.aldato.rpcore.data.Character
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin

object CharacterDataYAMLManager {

    lateinit var plugin: JavaPlugin

    fun start(plugin: JavaPlugin) {
        this.plugin = plugin

    }

    /**
     * Only fills the in-memory configuration; saving it to disk is left to the caller.
     */
    fun createCharacterYAML(character: Character, yaml: YamlConfiguration) {
        yaml.set("characters.${character.id}", character.id)
        yaml.set("characters.${character.id}.name", character.name)
        yaml.set("characters.${character.id}.flavor", character.flavor)
        yaml.set("characters.${character.id}.skin", character.skin)
        yaml.set("characters.${character.id}.color", character.color)
    }


    fun loadCurrentCharacterFromFile(file: File?): Character? {
        // A null or missing file, a missing current id or section, or any missing one of the four
        // fields all yield null rather than a partial character.
        if(file != null && !file.exists()) return null

        val yaml = file?.let { YamlConfiguration.loadConfiguration(it) } ?: return null

        val characterId = yaml.getString("currentCharacter") ?: return null

        val characterSection = yaml.getConfigurationSection("characters.${characterId}") ?: return null

        val name = characterSection.getString("name") ?: return null
        val flavor = characterSection.getString("flavor") ?: return null
        val skin = characterSection.getString("skin") ?: return null
        val color = characterSection.getColor("color") ?: return null

        return Character(name, flavor, characterId, skin, color)
    }
}
