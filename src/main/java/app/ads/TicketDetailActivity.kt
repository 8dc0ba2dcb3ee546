/*
 * Shows the details of one train ticket passed in the launching intent and may then show an ad on
 * the same screen. setupScreen must run first: it reads the ticket, fills the text views, loads
 * the seat table and sends each tapped seat to the view model. After a 2000 ms delay, and only if
 * all three ad checks allow it, showAd requests an ad for a fixed slot. When the ad loads, it is
 * shown in the ad container with TicketAdListener, which reports click, show, failure and close
 * events under this screen's name.
 */
package app.ads

import app.host.AdHostFragment
import app.permission.WindowHelper
import ads.dialog.AdFreeChecker
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdManager2
import analytics.EventReporter as MessageUtils
import app.catalog.TicketViewModel
import app.config.BaseScreenActivity
import app.config.ItemClickListener
import app.dialog.AdGate
import app.error.ApiError
import events.EventNameBuilder
import app.flight.adapter.SeatInfoAdapter as SeatTableAdapter
import app.text2.StringDecoder as Strings
import app.train.RealTrainBean
import app.train.SeatInfo
import app.databinding.ActivityTicketDetailBinding
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketDetailActivity : BaseScreenActivity() {

    /**
     * Null when the extra is missing or is not a RealTrainBean, because the cast uses as?; later
     * reads use safe calls, so the views then get null text and the table stays empty.
     */
    private var ticket: RealTrainBean? = null

    private val viewModel: TicketViewModel by viewModels()


    override val binding: ActivityTicketDetailBinding by lazy {
        ActivityTicketDetailBinding.inflate(layoutInflater)
    }

    private val tableAdapter: SeatTableAdapter by lazy {
        SeatTableAdapter(this)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getAnalyticsTracker(): TicketViewModel = viewModel

    override fun setupScreen() {
        ticket = intent.getSerializableExtra(Strings.decode("", "")) as? RealTrainBean

        WindowHelper.setStatusBarStyle(this, true)

        binding.backButton.setOnClickListener { finish() }

        binding.tableRecycler.adapter = tableAdapter
        tableAdapter.itemClickListener = object : ItemClickListener<SeatInfo> {
            override fun onItemClick(item: SeatInfo) {
                // Each tap sends the train fields together with the tapped row's price and type
                // and a string extra from the intent; any missing ticket field is passed as null.
                getAnalyticsTracker().addTicket(
                    ticket?.number,
                    ticket?.startStation,
                    ticket?.startTime,
                    ticket?.endStation,
                    ticket?.endTime,
                    item.seatPrice,
                    intent.getStringExtra(Strings.decode("", "")),
                    item.seatType
                )
            }
        }




        binding.startTimeText.text = ticket?.startTime
        binding.endTimeText.text = ticket?.endTime
        binding.trainNumberText.text = ticket?.number
        binding.startStationText.text = ticket?.startStation
        binding.endStationText.text = ticket?.endStation
        binding.diachronicText.text = ticket?.diachronic


        // Rows are added only when both the ticket and its tables exist.
        ticket?.tables?.let { tableAdapter.addAll(it) }


        // Show an ad after a short delay when ads are enabled and not suppressed for this user.
        if (AdHostFragment.isEnabled() && !AdFreeChecker.isAdFree() && !AdGate.isBlocked()) {
            // If the activity is destroyed during the 2000 ms delay, lifecycleScope cancels this
            // coroutine, so showAd never runs.
            lifecycleScope.launch {
                delay(2000)
                showAd()
            }
        }

    }

    private fun showAd() {
        val adSlotId = 1020
        AdManager2.getInstance().requestAds(adSlotId, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                MessageUtils.reportEvent(EventNameBuilder.build(screenName, "_internal_fallout"))

                // The next ad for slot 1020 is preloaded before the loaded one is shown.
                AdManager2.getInstance().preloadAd(adSlotId)
                adFlyweight.show(this@TicketDetailActivity, binding.adContainer, TicketAdListener())
            }
            override fun onFailure() {
                MessageUtils.reportEvent(EventNameBuilder.build(screenName, "_internal_failed"))
            }
        }, scope = lifecycleScope)
    }

    /**
     * Declared inner so it can read the activity's screenName; each callback joins screenName with
     * a fixed suffix and reports it through the matching reporter method.
     */
    private inner class TicketAdListener : AdEventListener {
        override fun onAdClicked() {

            val eventName = EventNameBuilder.build(screenName, "_internal_click")
            MessageUtils.reportClick(eventName)
        }

        override fun onAdShown() {

            val eventName = EventNameBuilder.build(screenName, "_internal_show")
            MessageUtils.reportShow(eventName)
        }

        override fun onAdFailed(adError: ApiError) {

            val eventName = EventNameBuilder.build(screenName, "_internal_failure")
            MessageUtils.reportFailure(eventName)
        }

        /**
         * None of these parameters is used; only the close event name is reported.
         */
        override fun onAdClosed(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {

            val eventName = EventNameBuilder.build(screenName, "_internal_close")
            MessageUtils.reportClose(eventName)
        }
    }
}
