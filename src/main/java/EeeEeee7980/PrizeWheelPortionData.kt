/*
 * Value pairing a name with a background color int, compared by value.
 */
package EeeEeee7980

data class PrizeWheelPortionData(val name: String, val backgroundColor: Int)
