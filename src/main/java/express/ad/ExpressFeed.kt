package express.ad

import android.view.View

interface ExpressFeed<T> {
    fun getAdView(): View?

    fun getData(): T

    fun getTrackInfo(): AdPlatformConfig?
}
