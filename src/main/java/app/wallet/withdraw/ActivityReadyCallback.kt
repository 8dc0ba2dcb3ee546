/*
 * Once an activity is ready, this listener asks the coin activity to pin its widget, but only when
 * auto-config is turned off.
 */
package app.wallet.withdraw

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.config.ActivityReadyListener

class ActivityReadyCallback(private val coinActivity: CoinWidgetActivity) : ActivityReadyListener {
    @RequiresApi(api = 26) override fun onActivityReady(activity: FragmentActivity) {
        if (!WalletRepository.isAutoConfigEnabled) {
            coinActivity.requestPinWidget()
        }
    }
}
