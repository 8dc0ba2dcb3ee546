/*
 * Shows the route steps of one train on a given date, which come from the launching intent, and
 * may also show an interstitial ad. initView displays the train number and date, then starts a
 * keyword search in the view model. The keyword results give the matching train's trainNo, which
 * drives a date search. The date results fill the list and, if the train is not stored yet, save
 * it to the records. Both collectors run in lifecycleScope, so they stop with the activity, and
 * the ad load waits two seconds behind three gate checks.
 */
package app.ads

import adhost.AdHostFragment
import app.permission.WindowHelper
import app.permission.applyWindowStyle
import databinding.ActivityTrainStatusBinding
import events.EventNameBuilder
import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ads.dialog.AdFreeChecker
import analytics.EventReporter
import app.catalog.HistoryViewModel
import app.config.BaseScreenActivity
import app.dialog.AdGate
import app.error.ApiError
import app.flight.adapter.RouteStepAdapter
import app.text2.StringDecoder

import android.os.Build

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainStatusActivity : BaseScreenActivity() {

    /**
     * Inflated on first access, so every use goes through the same binding instance.
     */
    override val binding by lazy { ActivityTrainStatusBinding.inflate(layoutInflater) }


    private val adapter by lazy { RouteStepAdapter(this) }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Activity-scoped view model, returned as the analytics tracker, so both collectors in
     * initView observe the same state.
     */
    private val viewModel: HistoryViewModel by viewModels()
    override fun getAnalyticsTracker(): HistoryViewModel = viewModel
    /**
     * Callers must be on API 26 or higher before invoking this setup.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView() {

        val trainDate = intent.getStringExtra(StringDecoder.decode("", ""))
        val trainNumber = intent.getStringExtra(StringDecoder.decode("", ""))


        binding.tvTrainNumber.setText(trainNumber)
        binding.tvTrainDate.setText(trainDate)

        // The keyword search result arrives through keywordResults below, not as a return value.
        getAnalyticsTracker().searchByKeyword(trainDate, trainNumber)
        lifecycleScope.launch {
            getAnalyticsTracker().keywordResults.collect { nameItems ->
                if (nameItems != null) {
                    // The first item whose stationTrainCode equals the intent's train number wins.
                    // If none matches, searchByDate receives a null trainNo.
                    val temp = nameItems.firstOrNull() { it.stationTrainCode == trainNumber }
                    getAnalyticsTracker().searchByDate(trainDate, temp?.trainNo)

                }
            }
        }


        WindowHelper.applyWindowStyle(this, true)
        binding.btnBack.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // Null emissions are ignored. Each non-null list is appended to the adapter, so
            // repeated emissions add rows again.
            getAnalyticsTracker().dateResults.collect { list ->
                if (list != null) {
                    adapter.addAll(list)
                    val record = getAnalyticsTracker().fetchRecords()
                    // Only save when this train is not in the stored records yet
                    if (record?.firstOrNull { it.trainNo == trainNumber } == null) {
                        // The non-empty check guards list.first(), which throws on an empty list.
                        // The saved station name and code come from the first step.
                        if (trainNumber != null && list.isNotEmpty()) {
                            getAnalyticsTracker().saveRecord(
                                trainNumber, list.first().stationName,
                                list.first().stationCode
                            )
                        }

                    }

                }
            }
        }


        // The ad loads only when all three checks pass. The delayed coroutine is cancelled if the
        // activity is destroyed within the 2000 ms wait.
        if (AdHostFragment.shouldShowAd()&&!AdFreeChecker.isAdFree()&&!AdGate.isBlocked()){
            lifecycleScope.launch {
                delay(2000)
                loadInterstitialAd()
            }
        }

    }

    private fun loadInterstitialAd()
    {
        // Loads slot 1020. The listener and scope decide what happens when loading succeeds or
        // fails.
        AdSlotManager.getLazyInstance().loadAd(
            1020,
            listener = object : AdListener {
                // Reports the load, releases slot 1020, then shows the ad inside adContainer. Each
                // display callback reports one event named from the screen name plus a fixed
                // suffix.
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.reportEvent(
                        EventNameBuilder.buildName(getScreenName(), "_internal_fallout")
                    )
                    AdSlotManager.getLazyInstance().releaseAd(1020)
                    adFlyweight.show2(this@TrainStatusActivity, binding.adContainer,object :
                        AdEventCallback {
                        override fun onAdClosed() {
                            EventReporter.clickEvent(
                                EventNameBuilder.buildName(getScreenName(), "_internal_click")
                            )
                        }

                        override fun onAdShown() {
                            EventReporter.showEvent(
                                EventNameBuilder.buildName(getScreenName(), "_internal_show")
                            )

                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.failureEvent(
                                EventNameBuilder.buildName(getScreenName(), "_internal_failure")
                            )

                        }

                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String,
                        ) {
                            ParamCheck.checkStrings(
                                "", "", uuid,
                                "", "", adId,
                                "", "", requestId
                            )
                            EventReporter.closeEvent(
                                EventNameBuilder.buildName(getScreenName(), "_internal_close")
                            )
                        }
                    })

                }

                // Only a failure event is reported here, and nothing is shown.
                override fun onFailure() {
                    EventReporter.reportEvent(
                        EventNameBuilder.buildName(getScreenName(), "_internal_failed")
                    )
                }

            }, scope = lifecycleScope
        )

    }
}
