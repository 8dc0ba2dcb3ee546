/*
 * Handles ad events for the FrameLayout that holds an ad. Shown and closed events do nothing, an
 * error hides the layout, and a report passes uuid, adId and requestId to ParamCheck with fixed
 * arguments.
 */
package app.flight.adapter

import ad.core.AdEventListener
import ad.core.ParamCheck
import app.error.ApiError
import app.permission.setGone
import android.widget.FrameLayout

class AdLayoutListener(private val layout: FrameLayout) : AdEventListener {
    override fun onAdShown() {

    }

    override fun onAdClosed() {

    }

    override fun onAdError(adError: ApiError) {
        layout.setGone()
    }

    override fun onAdReported(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ParamCheck.checkStrings(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
    }
}
