/*
 * An empty class with no fields, methods or supertype.
 */
package me.aldato.rpcore.menu

class CharacterListMenu {
}
