/*
 * Mutable record holding a character's name, flavor text, id, skin string and color.
 */
package me.aldato.rpcore.data

import org.bukkit.Color

data class Character (
    var name: String,
    var flavor: String,
    var id: String,
    var skin: String,
    var color: Color
)
