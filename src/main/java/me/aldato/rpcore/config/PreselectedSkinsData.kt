/*
 * Immutable value type for one preselected skin, holding its id, name and url.
 */
package me.aldato.rpcore.config

data class PreselectedSkinsData(
    val id: String,
    val name: String,
    val url: String
)
