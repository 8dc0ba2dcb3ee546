/*
 * Count and money pair, defaulting to 8 and 128, serialized by totalDataToJson.
 */
package app.reward

data class TotalData(
    var count: Int = 8,
    var money: Int = 128
)
