/*
 * Drives a chat dialog that creates a character for each player. While a player has both a state
 * entry and a data entry in the shared maps, each chat message is cancelled and taken as the
 * answer to the current step, moving from name to age to alias. The final step hands the collected
 * values to RPCharacterManager and removes the player's entries.
 */
package me.aldato.rpcore.character

import io.papermc.paper.event.player.AsyncChatEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener

class CharacterCreationListener : Listener{
    companion object CharacterCreation {
        /**
         * Concurrent maps are used because AsyncChatEvent fires off the main server thread;
         * entries are keyed by player UUID.
         */
        var playerStates: MutableMap<UUID, CharacterCreationState> = ConcurrentHashMap()
        var playerData: MutableMap<UUID, CharacterCreationData> = ConcurrentHashMap()
    }

    @EventHandler
    fun onPlayerChat(event: AsyncChatEvent) {
        val player = event.player
        val uuid = player.uniqueId
        val state = playerStates[uuid] ?: return
        val data = playerData[uuid] ?: return

        // Hijack chat for multi-step dialog
        event.isCancelled = true
        val message = PlainTextComponentSerializer.plainText().serialize(event.message()).trim()

        when (state) {
            CharacterCreationState.ADD_NAME -> {
                data.name = message
                player.sendMessage("How old is your character?")
                playerStates[uuid] = CharacterCreationState.ADD_AGE
            }
            CharacterCreationState.ADD_AGE -> {
                // A non-numeric reply such as "ten" keeps the state at ADD_AGE, so the player is
                // asked again.
                val age = message.toIntOrNull()
                if (age == null) {
                    player.sendMessage("Please enter a valid number for age!")
                } else {
                    data.age = age
                    player.sendMessage("Make an alias (id) for your character:")
                    playerStates[uuid] = CharacterCreationState.ADD_ALIAS
                }
            }
            CharacterCreationState.ADD_ALIAS -> {
                data.alias = message
                // The non-null assertions hold only when the earlier steps filled name and age,
                // and the flavor argument is passed empty.
                RPCharacterManager.addCharacter(player, data.alias!!, data.name!!, data.age!!, "")
                player.sendMessage("Character created! Name: ${data.name}, Age: ${data.age}, Alias: ${data.alias}")

                // Clean up state
                playerStates.remove(uuid)
                playerData.remove(uuid)
            }
        }
    }
}
