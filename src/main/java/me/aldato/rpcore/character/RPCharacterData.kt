package me.aldato.rpcore.character

/**
 * Holds a character's name, age, flavor and id; age defaults to 18.
 */
data class RPCharacterData(
    var name: String = "",
    var age: Int = 18,
    var flavor: String = "",
    var id: String = ""
) {

}
