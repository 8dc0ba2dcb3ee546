/*
 * Wraps one content item as an ExpressFeed whose data is the raw item, with no tracking info and
 * no prebuilt view.
 */
package app.cymetix

import express.ad.AdPlatformConfig
import express.ad.ExpressFeed

import android.view.View

import com.baidu.mobads.sdk.api.IBasicCPUData

internal class CymeTixItem(val cpuData: IBasicCPUData) :
    ExpressFeed {
    override fun getTrackInfo(): AdPlatformConfig? = null

    override fun getData(): Any {
        return cpuData
    }

    override fun getAdView(): View? {
        return null
    }
}
