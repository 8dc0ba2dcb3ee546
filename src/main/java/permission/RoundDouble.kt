package permission

import app.permission.roundDouble as round

/** [value] rounded down to [digits] decimal places: the call form CoinRewardDialog uses. */
fun roundDouble(value: Double, digits: Int) = value.round(digits)
