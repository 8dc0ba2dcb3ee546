/*
 * Collects the coin count from a flow into WithdrawDialogActivity. Each value is written as the
 * raw count and as a percent text built from the count divided by 10000, rounded to two places.
 */
package app.wallet.withdraw

import app.permission.formatFloat
import com.obnelia.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects coin count updates and displays them
 */
class WithdrawDialogCoinCountCollector(private val activity: WithdrawDialogActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCoinCount(value)
    }

    suspend fun updateCoinCount(coinCount: Int) {
        activity.binding.coinCountText.text = coinCount.toString()
        // For example, 12345 coins gives 1.2345, which formatFloat(2) turns into the value placed
        // in the Cbb206Cbbb3 string.
        activity.binding.percentText.text =
            activity.getString(R.string.Cbb206Cbbb3, (coinCount / 10000f).formatFloat(2).toString())
    }
}
