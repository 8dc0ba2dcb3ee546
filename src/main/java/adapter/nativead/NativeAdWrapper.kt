/*
 * Base type that pairs unified native ad data with a view built for an Activity.
 */
package adapter.nativead

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

abstract class NativeAdWrapper(val nativeAdData: NativeUnifiedADData) {
    abstract fun createView(context: Activity): View
}
