/*
 * Holds a user list and totals, defaulting to an empty list and TotalData(8, 128).
 */
package app.reward

data class PackData(
    var users: ArrayList<CashUser?>? = arrayListOf(),
    var totalData: TotalData? = TotalData(8, 128)
)
