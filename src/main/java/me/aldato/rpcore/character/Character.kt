/*
 * Mutable record of one character's name, flavor, id, skin and color.
 */
package me.aldato.rpcore.character

import org.bukkit.Color

data class Character(
    var name: String,
    var flavor: String,
    var id: String,
    var skin: String,
    var color: Color,
)
