/*
 * Fills each train schedule row from a train item and, for the item at list position one, also
 * loads an ad into that row's container. bindItem copies the item's text fields into the views,
 * attaches a nested adapter for the item's tables and decides whether the ad container is shown.
 * loadAd then requests an ad for slot 1040, asks the slot to reload once an ad arrives, and shows
 * the ad over the current foreground activity. A failed request or a show error hides the
 * container.
 */
package app.flight.adapter

import ad.core.AdEventListener as AdShowListener
import app.flight.adapter.SeatCountAdapter as TrainTableAdapter
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ads.dialog.AdFreeChecker
import analytics.EventReporter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adhost.AdHostFragment
import app.permission.AppContextHolder
import app.permission.ViewUtils as ViewVisibility
import app.config.BaseBindingAdapter
import ad.core.ActivityTracker as ForegroundTracker
import app.databinding.TrainScheduleItemBinding
import app.dialog.AdGate
import app.error.ApiError
import app.text2.StringDecoder as Strings
import app.train.RealTrainBean
import com.obnelia.mobile.ui.core.R

class TrainScheduleAdapter(
    context: Context
) : BaseBindingAdapter<RealTrainBean, TrainScheduleItemBinding>(context) {

    override fun bindItem(
        viewBinding: TrainScheduleItemBinding,
        data: RealTrainBean
    ) {
        viewBinding.startTimeText.text = data.startTime
        viewBinding.endTimeText.text = data.endTime
        viewBinding.numberText.text = data.number
        viewBinding.startStationText.text = data.startStation
        viewBinding.endStationText.text = data.endStation
        viewBinding.diachronicText.text = data.diachronic
        viewBinding.priceText.text = data.price

        // A new nested adapter is made on every bind, so the nested list never keeps an earlier
        // item's tables; it is read on the next line, so the lazy value is created at once.
        val tableAdapter by lazy { TrainTableAdapter(context) }
        viewBinding.tablesList.adapter = tableAdapter
        tableAdapter.updateItems(data.tables, true)

        // The listener gets the bound item itself, not its position.
        viewBinding.root.setOnClickListener {
            itemClickListener?.onItemClick(data)
        }

        // The second item hosts an ad when ads are allowed
        if ((allItems.indexOf(data) == 1
                    && AdHostFragment.isEnabled()
                    && !AdFreeChecker.isAdFree()
                    && !AdGate.isBlocked())
        ) {

            // The container may still hold views from an earlier bind of this row, so they are
            // removed before a new ad is added.
            viewBinding.adContainer.removeAllViews()
            ViewVisibility.show(viewBinding.adContainer)
            loadAd(viewBinding.adContainer)

        } else {
            // All other rows hide the container, so a reused row that once showed an ad stops
            // showing it.
            ViewVisibility.setGone(viewBinding.adContainer)
        }
    }

    /**
     * The request runs in the process lifecycle scope rather than a scope tied to the row, so the
     * callbacks may arrive after the row has been bound to another item.
     */
    fun loadAd(
        adContainer: FrameLayout,
    ) {
        // getDimension gives pixels as a float and toInt truncates, so 320.75 becomes 320; the app
        // context must be set, or the non-null assertion throws.
        val requestWith =
            AppContextHolder.appContext!!.resources.getDimension(R.dimen.ad_request_width).toInt()
        AdSlotManager.getInstance().requestAds(
            1040,
            requestWith,
            0,
            object : AdListener {
                override fun onAdLoad(adInstance: AdShowable) {
                    EventReporter.logEvent(Strings.decode("", ""))
                    // Once an ad loads, the same slot is asked to reload at the same width, which
                    // is read here through the adapter's context.
                    AdSlotManager.getInstance().reloadAd(
                        1040,
                        context.resources.getDimension(R.dimen.ad_request_width).toInt(),
                        0
                    )
                    // The ad is shown only when a current activity is known; without one the
                    // loaded ad is not shown and the container stays visible but empty.
                    ForegroundTracker.getInstance().currentActivity?.let { activity ->
                        adInstance.show2(
                            activity,
                            adContainer,
                            object : AdShowListener {
                                override fun onAdShown() {

                                }

                                override fun onAdClosed() {

                                }

                                // Only a show error hides the container; shown and closed events
                                // leave the row layout unchanged.
                                override fun onAdError(adError: ApiError) {
                                    ViewVisibility.setGone(adContainer)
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
                        )
                    }
                }

                // A failed request collapses the container so the row shows only the train
                // details, then logs an event.
                override fun onFailure() {
                    ViewVisibility.setGone(adContainer)
                    EventReporter.logEvent(Strings.decode("", ""))
                }
            },
            ProcessLifecycleOwner.get().lifecycleScope
        )
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): TrainScheduleItemBinding {
        // The row is inflated without being attached to the parent, which leaves attaching it to
        // the list.
        return TrainScheduleItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
