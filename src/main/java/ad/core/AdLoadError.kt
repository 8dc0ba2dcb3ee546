/*
 * Wraps an ApiError as an AdShowable that stands for a failed load and stamps its load time when
 * it is built. show2 only forwards to AdShowReporter, and pause and destroy do nothing.
 */
package ad.core

import ad.baidu.AdShowReporter
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import app.error.ApiError

class AdLoadError(val adError: ApiError): AdShowable {

    /**
     * Uses elapsedRealtime, so loadTime and timestamp do not shift when the wall clock changes.
     */
    private val loadTimeMillis = SystemClock.elapsedRealtime()

    override val loadTime: Long get() = loadTimeMillis
    override val type: Int get() = 5

    override fun pause() {

    }

    override fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?) {
        AdShowReporter.report("", "", activity, "", "", parentView)
    }

    val timestamp: Long get() = loadTimeMillis

    override fun destroy() {
    }

    override fun toString(): String {
        return app.text2.StringDecoder.decode("", "") + adError.errorCode + app.text2.StringDecoder.decode("", "") + adError.errorMessage
    }

}
