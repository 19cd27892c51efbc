/*
 * Runs character creation over chat. While a player has entries in both companion maps, each of
 * their chat messages is cancelled and taken as the answer to the current step. Steps advance from
 * name to age to alias. The alias step passes the collected values to
 * RPCharacterManager.addCharacter and clears both entries. A player missing from either map is
 * ignored and chats normally.
 */
package me.aldato.rpcore.fsm

import io.papermc.paper.event.player.AsyncChatEvent
import me.aldato.rpcore.manager.RPCharacterManager
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CharacterCreationListener : Listener {

    /**
     * Concurrent maps, because AsyncChatEvent handlers can run off the main server thread.
     */
    companion object CharacterCreation {
        // Хранение состояний FSM для каждого игрока (UUID -> состояние)
        var playerStates: MutableMap<UUID, CharacterCreationState> = ConcurrentHashMap()

        // Хранение данных, которые игроки вводят (UUID -> данные)
        var playerData: MutableMap<UUID, CharacterCreationData> = ConcurrentHashMap()
    }

    @EventHandler
    fun onPlayerChat(event: AsyncChatEvent) {
        val player = event.player
        val state = playerStates[player.uniqueId] ?: return

        // Both lookups return before the cancel, so a half-registered player's message still
        // reaches public chat.
        val data = playerData[player.uniqueId] ?: return

        event.isCancelled = true  // отменяем событие чата, чтобы не отправлять сообщение в общий чат

        // Trimming keeps stray spaces out of the name and alias, and lets " 25 " parse as 25.
        val message = PlainTextComponentSerializer.plainText()
            .serialize(event.message()).trim()

        when (state) {
            CharacterCreationState.ADD_NAME -> {
                data.name = message
                player.sendMessage("How old is your character?")
                playerStates[player.uniqueId] = CharacterCreationState.ADD_AGE
            }
            CharacterCreationState.ADD_AGE -> {
                val age = message.toIntOrNull()
                // The state stays ADD_AGE, so the player's next message is retried as the age. Any
                // Int is accepted, including "-5".
                if (age == null) {
                    player.sendMessage("Please enter a valid number for age!")
                    return
                }
                data.age = age
                player.sendMessage("Make an alias (id) for your character:")
                playerStates[player.uniqueId] = CharacterCreationState.ADD_ALIAS
            }
            CharacterCreationState.ADD_ALIAS -> {
                // The !! below rely on the earlier steps having set name and age. Arguments go in
                // the order alias, name, age.
                data.alias = message

                // Здесь вызываем метод, который сохраняет все данные персонажа
                RPCharacterManager.addCharacter(
                    player,
                    data.alias!!,
                    data.name!!,
                    data.age!!,
                    ""
                )

                player.sendMessage("Character created! Name: ${data.name}, Age: ${data.age}, Alias: ${data.alias}")

                // Сбрасываем состояние и данные для игрока
                playerStates.remove(player.uniqueId)
                playerData.remove(player.uniqueId)
            }
        }
    }
}
