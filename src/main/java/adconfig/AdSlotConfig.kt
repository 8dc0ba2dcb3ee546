/*
 * Process-wide and mutable; null until some code assigns a slot.
 */
package adconfig

/** The slot a wallet page shows its reward ad in; unset, the page uses its own default slot. */
object AdSlotConfig {
    var rewardSlotId: Int? = null
}
