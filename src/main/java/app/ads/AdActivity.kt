/*
 * Runs a keyword search passed in by the launching intent, shows its results as a list, and may
 * also place one ad on the screen. setupScreen starts the search in HistoryViewModel and collects
 * its keywordResults flow into DetailRowAdapter on lifecycleScope. If all three ad checks pass,
 * loadAd runs two seconds later. Its listener shows the ad in adContainer and reports load, show,
 * click, failure and close events, each named from getScreenName plus a suffix.
 */
package app.ads

import events.EventNameBuilder
import adhost.AdHostFragment
import app.permission.WindowHelper
import databinding.ActivityAdBinding
import ads.dialog.AdFreeChecker
import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import app.catalog.HistoryViewModel
import app.config.BaseScreenActivity
import app.dialog.AdGate
import app.error.ApiError
import app.flight.adapter.DetailRowAdapter
import app.text2.StringDecoder
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdActivity : BaseScreenActivity() {
    override val binding by lazy { ActivityAdBinding.inflate(layoutInflater) }
    private val viewModel: HistoryViewModel by viewModels()
    private val adapter by lazy { DetailRowAdapter(this) }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun setupScreen() {
        // Both extras are read from the starting intent and passed to searchByKeyword exactly as
        // read, so either may be null.
        val query = intent.getStringExtra(StringDecoder.decode("", ""))
        val mode = intent.getStringExtra(StringDecoder.decode("", ""))
        viewModel.searchByKeyword(query, mode)
        WindowHelper.setupWindow(this, true)
        binding.backButton.setOnClickListener { finishFromClick(it) }
        binding.recyclerView.adapter = adapter
        // The collector stays active while lifecycleScope is, so rows keep arriving until the
        // activity is destroyed. Null results are skipped, and each non-null list is appended with
        // addAll rather than replacing earlier rows.
        lifecycleScope.launch {
            viewModel.keywordResults.collect { result ->
                result?.let { adapter.addAll(it) }
            }
        }
        // All three conditions must hold; if any one fails, no ad is requested for this screen at
        // all.
        if (
            AdHostFragment.shouldShowAds() &&
            !AdFreeChecker.isAdFree() &&
            !AdGate.isBlocked()
        ) {
            // 延迟加载广告
            lifecycleScope.launch {
                // The wait runs in lifecycleScope, so leaving the screen before two seconds pass
                // cancels the coroutine and loadAd is not reached.
                delay(2000)
                loadAd()
            }
        }
    }

    /**
     * The same value is the prefix of every ad event name built in loadAd.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
    private fun finishFromClick(view: View) {
        finish()
    }

    /**
     * Gives the base class the same view model that feeds the list.
     */
    override fun getAnalyticsTracker(): HistoryViewModel {
        return viewModel
    }

    fun loadAd() {
        // Requests slot 1020 and passes lifecycleScope as the scope for the load.
        AdSlotManager.getInstance().loadAd(
            1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.reportLoad(EventNameBuilder.build(getScreenName(), "_internal_fallout"))
                    // Slot 1020 is refreshed right after a successful load, before the ad is
                    // shown.
                    AdSlotManager.getInstance().refreshSlot(1020)
                    val layout: ConstraintLayout = binding.adContainer
                    // 广告加载成功后展示到容器中，并上报各个事件
                    adFlyweight.show(this@AdActivity, layout, object : AdEventCallback {
                        override fun onAdClicked() {
                            EventReporter.reportClick(EventNameBuilder.build(getScreenName(), "_internal_click"))
                        }

                        override fun onAdShown() {
                            EventReporter.reportShow(EventNameBuilder.build(getScreenName(), "_internal_show"))
                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.reportFailure(EventNameBuilder.build(getScreenName(), "_internal_failure"))
                        }

                        override fun onAdClosed(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // The close parameters are checked before the close event is reported.
                            ParamCheck.check("", "", uuid, "", "", adId, "", "", requestId)
                            EventReporter.reportClose(EventNameBuilder.build(getScreenName(), "_internal_close"))
                        }
                    })
                }

                // On a failed load nothing is placed in adContainer, and the failure is sent
                // through reportLoad with a failed suffix.
                override fun onLoadFailed() {
                    EventReporter.reportLoad(EventNameBuilder.build(getScreenName(), "_internal_failed"))
                }
            },
            scope = lifecycleScope
        )
    }
}
