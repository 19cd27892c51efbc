/*
 * Pairs an RPCharacterData record with the Player using it.
 */
package me.aldato.rpcore.character

import org.bukkit.entity.Player

class RPCharacter(
    var character: RPCharacterData,
    var player: Player
){

}
