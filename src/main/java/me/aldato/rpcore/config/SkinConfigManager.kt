/*
 * Loads preselected skins from skins.yml in the plugin's data folder and builds a skin texture for
 * each one, keyed by skin id. Call start first to set the plugin, which then runs reload. reload
 * re-reads the file and rebuilds the skin list, then preloadSkins fills the texture cache from
 * that list. The lookup methods only read these two shared collections.
 */
package me.aldato.rpcore.config

import java.io.File
import java.net.URI
import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.profile.PlayerTextures

object SkinConfigManager {

    /**
     * Set by start; calling reload or preloadSkins before that throws, because the property is
     * lateinit.
     */
    lateinit var plugin: JavaPlugin

    var skins = mutableListOf<PreselectedSkinsData>()
    var cachedTextures = mutableMapOf<String, PlayerTextures>()

    fun start(plugin: JavaPlugin) {
        this.plugin = plugin
        reload()
    }

    fun getSkinById(id: String): PreselectedSkinsData? {
        return skins.firstOrNull { it.id == id }
    }

    fun getSkinTextures(id: String): PlayerTextures? {
        return cachedTextures[id]
    }

    /**
     * Throws NoSuchElementException when no skins are loaded.
     */
    fun randomSkin(): PreselectedSkinsData {
        return skins.random()
    }

    fun reload() {
        val file = File(plugin.dataFolder, "skins.yml")

        if (!file.exists())
            // Copies the bundled default only when the file is missing, and never overwrites an
            // existing file.
            plugin.saveResource("skins.yml", false)

        val config = YamlConfiguration.loadConfiguration(file)

        skins.clear()
        cachedTextures.clear()

        // Without this section, both collections stay empty and preloading is skipped.
        val listSection = config.getConfigurationSection("skins.list") ?: return

        // Each direct child key becomes a skin id, and entries lacking a name or url are skipped.
        listSection.getKeys(false).forEach { key ->
            val name = listSection.getString("$key.name") ?: return@forEach
            val url = listSection.getString("$key.url") ?: return@forEach

            skins.add(PreselectedSkinsData(key, name, url))
        }
        preloadSkins()
    }

    fun preloadSkins() {
        cachedTextures.clear()

        for (skin in skins) {
            try {
                val url = URI.create(skin.url).toURL()
                val profile = Bukkit.createProfile(UUID.randomUUID())
                val textures = profile.textures
                textures.setSkin(url, PlayerTextures.SkinModel.CLASSIC)
                profile.textures = textures

                // A skin whose URL fails is logged and gets no cache entry, so getSkinTextures
                // returns null for it.
                cachedTextures[skin.id] = textures

            } catch (ex: Exception) {
                plugin.logger.warning("Failed to load skin: ${skin.name} (${skin.id})")
                ex.printStackTrace()
            }
        }
    }

}
