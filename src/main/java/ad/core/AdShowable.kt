package ad.core

import android.app.Activity
import android.view.ViewGroup

interface AdShowable {

    val loadTime: Long

    val type: Int

    fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdShowCallback?)

    fun pause()

    fun destroy()

}
