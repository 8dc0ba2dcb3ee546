/*
 * Exposes a feed ad's view, raw data and tracking AdPlatformConfig, each possibly null.
 */
package express.ad

import android.view.View

interface ExpressFeed {
    fun getAdView(): View?

    fun getData(): Any?

    fun getTrackInfo(): AdPlatformConfig?
}
