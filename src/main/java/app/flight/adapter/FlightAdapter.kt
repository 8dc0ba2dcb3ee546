/*
 * Binds flight rows and puts an ad into the row at index 1 when every check allows it. Each bind
 * fills the text fields and the click handler, then either shows the ad container and requests an
 * ad or hides the container. The request goes to AdSlotManager with 1040 and a dimension read from
 * resources. When an ad is ready, the code records an event, calls reloadAd with the same values
 * and shows the ad through an AdLayoutListener, which hides the container on error.
 */
package app.flight.adapter

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ads.dialog.AdFreeChecker
import analytics.EventReporter as MessageUtils
import app.config.BaseBindingAdapter
import ad.core.ActivityTracker as ForegroundTracker
import app.dialog.AdGate
import flags.AdFlags as FeatureSwitch
import app.flight.databinding.ItemFlightBinding
import app.text2.StringDecoder
import app.train.FlightInfo
import app.permission.AppContextHolder
import app.permission.ViewUtils.show as layoutShow
import app.permission.setGone
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.R

class FlightAdapter(context: Context) : BaseBindingAdapter<FlightInfo, ItemFlightBinding>(context) {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemFlightBinding {
        return ItemFlightBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder6(viewBinding: ItemFlightBinding, data: FlightInfo) {
        viewBinding.departureTime.text = data.departureTime
        viewBinding.departureName.text = data.departureName
        viewBinding.arrivalTime.text = data.arrivalTime
        viewBinding.arrivalName.text = data.arrivalName
        viewBinding.price.text = String.format(StringDecoder.decode("", ""), data.ticketPrice)
        viewBinding.airline.text = data.airlineName + data.flightNo + " " + data.aircraft
        viewBinding.root.setOnClickListener {
            itemClickListener?.onItemClick(data)
        }
        // The second item in the list carries an ad slot
        val position = items.indexOf(data)
        // indexOf compares with equals and returns the first match, so duplicate entries all take
        // the first one's index. An item not found in the list gets -1 and its container is
        // hidden.
        if (position == 1 && FeatureSwitch.isEnabled() && !AdFreeChecker.isAdFree() && !AdGate.isAllowed()) {
            // Recycled holders may still hold an earlier ad view, so the container is cleared
            // before a new request.
            viewBinding.adContainer.removeAllViews()
            layoutShow(viewBinding.adContainer)
            requestAdForTabBar(viewBinding.adContainer)
        } else {
            // Hiding in every other case keeps a recycled holder from showing an ad left over from
            // its earlier row.
            viewBinding.adContainer.setGone()
        }
    }

    fun requestAdForTabBar(adContainer: FrameLayout) {
        val adSlotManager = AdSlotManager.lazyInstance
        // The request runs in the process-wide lifecycle scope, so it is not tied to this adapter
        // or its view.
        adSlotManager.requestAds(
            1040,
            AppContextHolder.instance.appContext!!.resources.getDimension(R.dimen.G607sssGss2).toInt(),
            0,
            object : AdListener {
                override fun onAdReady(adFlyweight: AdShowable) {
                    MessageUtils.recordEvent(StringDecoder.decode("", ""))
                    AdSlotManager.lazyInstance.reloadAd(
                        1040,
                        context.resources.getDimension(R.dimen.G607sssGss2).toInt(),
                        0
                    )
                    // If no activity is current, the ad is never shown and the visible container
                    // stays empty.
                    ForegroundTracker.instanceLazy.currentActivity?.let {
                        adFlyweight.show2(it, adContainer, AdLayoutListener(adContainer))
                    }
                }

                override fun onFailure() {
                    // On failure the container is hidden so no empty space remains in the row.
                    adContainer.setGone()
                    MessageUtils.recordEvent(StringDecoder.decode("", ""))
                }

            },
            ProcessLifecycleOwner.get().lifecycleScope
        )
    }
}
