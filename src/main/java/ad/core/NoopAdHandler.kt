/*
 * Implements AdShowable with a type and load time of 0 and empty pause and destroy; showing only
 * reports a show built from empty ids and content.
 */
package ad.core

import ad.baidu.AdShowReporter
import android.app.Activity
import android.view.ViewGroup

class NoopAdHandler : AdShowable {
    override val type: Int
        get() = 0

    override val loadTime: Long
        get() = 0

    /**
     * The callback is never invoked here.
     */
    override fun show2(activity: Activity, parentView: ViewGroup, callback: AdShowCallback?) {
        val content : String = ""
        val ad_id : String  = ""

        AdShowReporter.reportShow(
            ad_id,
            "",
            activity,content,ad_id,parentView )
    }

    override fun pause() {

    }

    override fun destroy() {
    }


}
