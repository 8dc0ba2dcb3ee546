package ad.core

import android.app.Activity
import android.view.ViewGroup
import app.error.ApiError

/** The name CoinHomeActivity shows an ad in its container by. */
fun AdShowable.showInContainer(activity: Activity, parentView: ViewGroup, callback: AdShowCallback?) =
    show2(activity, parentView, callback)

/** Told, with the ad, when a shown ad is closed (WalletDialogFragment's interstitials). */
interface AdCloseListener {
    fun onAdClosed(adFlyweight: AdShowable)
}

fun AdShowable.show2(activity: Activity, parentView: ViewGroup, closeListener: AdCloseListener) =
    show2(activity, parentView, object : AdEventListener {
        override fun onAdShown() {}
        override fun onAdClosed() = closeListener.onAdClosed(this@show2)
    })

/** The form `ad.show2(activity, container) { ... }` the wallet pages call: the block runs once the ad is closed. */
fun AdShowable.show2(activity: Activity, parentView: ViewGroup, onClosed: () -> Unit) =
    show2(activity, parentView, object : AdEventListener {
        override fun onAdShown() {}
        override fun onAdClosed() = onClosed()
        override fun onAdError(adError: ApiError) {}
    })
