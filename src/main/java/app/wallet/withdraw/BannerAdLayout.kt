/*
 * Loads a banner into this frame through AdSlotManager. The request names slot 1040 and sizes the
 * ad from the withdraw_ad_width and withdraw_ad_height dimensions. A loaded ad is shown inside
 * this layout, and a load failure or a show error sets the layout gone.
 */
package app.wallet.withdraw

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.error.ApiError
import app.permission.ViewUtils
import com.obnelia.mobile.ui.core.R

/** The withdraw dialogs' banner frame: [loadAd] requests the banner (slot 1040) and shows it here; it hides on failure. */
class BannerAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun loadAd() {
        // Returns without requesting anything when the view's context is not itself an Activity,
        // for example a ContextThemeWrapper around one.
        val activity = context as? Activity ?: return
        // getDimension returns pixels as a float and toInt truncates it, so 320.7 becomes 320.
        AdSlotManager.getLazyInstance().requestAds(
            1040,
            resources.getDimension(R.dimen.withdraw_ad_width).toInt(),
            resources.getDimension(R.dimen.withdraw_ad_height).toInt(),
            object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    adFlyweight.show(activity, this@BannerAdLayout, object : AdEventListener {
                        override fun onAdShown() {}
                        override fun onAdClosed() {}
                        override fun onAdError(adError: ApiError) {
                            // Gone rather than invisible, so the empty frame stops taking up
                            // layout space.
                            ViewUtils.setGone(this@BannerAdLayout)
                        }
                        override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
                    })
                }

                override fun onFailure() {
                    // The same handling as a show error: a request that loads nothing also
                    // collapses the frame.
                    ViewUtils.setGone(this@BannerAdLayout)
                }
            })
    }
}
