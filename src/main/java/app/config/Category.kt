/*
 * type and id both read enabled, so enabled = 1 reads as 1 under either name.
 */
package app.config

/**
 * The launcher-shortcut part of the server config: on when [enabled] is 1 (AppConfigManager reads it as
 * [type], JsonCodec writes it as [id]), and the [shortcuts] to set.
 */
data class Category(
    val enabled: Int,
    val shortcuts: List<ShortcutData?>?,
) {
    val type: Int get() = enabled
    val id: Int get() = enabled
}
