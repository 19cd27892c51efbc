/*
 * Builds a chat card for a character. A green rule line comes first, then the character's name in
 * bold and a colon, both in the character's own color. The flavor text follows in gold, then a
 * closing green rule.
 */
package me.aldato.rpcore.manager

import me.aldato.rpcore.data.Character
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextColor
import net.kyori.adventure.text.format.TextDecoration

object FlavorManager {
    fun makeCoolCard(character: Character): Component {
        val card = Component.text("==============\n").color(NamedTextColor.GREEN)
            .append(Component.text(character.name).color(TextColor.color(character.color.asRGB())).decorate(
                TextDecoration.BOLD))
            .append(Component.text(":\n").color(TextColor.color(character.color.asRGB())))
            .append(Component.text(character.flavor).color(NamedTextColor.GOLD))
            .append(Component.text("\n==============").color(NamedTextColor.GREEN))

        return card
    }
}
