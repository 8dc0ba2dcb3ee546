package ad.core

import android.app.Activity
import android.view.ViewGroup

interface AdShowable {

    val loadTime: Long

    val type: Int

    fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?)

    /** The name some screens show the ad by. */
    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback? = null) =
        show2(activity, parentView, flyweightShowCallback)

    /** The ad's state ([AdState]): 2 once loaded and not yet shown. */
    fun showState(): Int = type

    fun pause()

    fun destroy()

}
