/*
 * Shows search results for a city passed in the launching intent, and may show an ad after a short
 * delay. setupViews wires the back button, the list adapter and its click handler, then asks the
 * view model to search, which calls back onResultsLoaded because this activity is the
 * ResultsListener. Tapping an item opens a sheet built from that item's address and coordinates.
 * The ad path runs only when three gates pass; it then requests slot 1020, releases the slot once
 * loaded, and shows the ad in the ad container while reporting events named from the screen name.
 */
package app.ads

import ad.core.AdCore
import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import adconfig.AdConfig
import ads.dialog.AdFreeChecker
import analytics.EventReporter
import app.bus.PoiResultData
import app.bus.ResultsListener
import app.catalog.PoiSearchViewModel
import app.config.BaseScreenActivity
import app.config.ItemClickListener
import app.dialog.AdGate
import app.error.ApiError
import app.flight.adapter.TicketAdapter
import app.text2.StringDecoder
import BelraVia.MapChooserSheet
import databinding.PoiListBinding
import events.EventNameBuilder
import app.permission.ViewUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PoiListActivity : BaseScreenActivity(), ResultsListener {

    override val binding by lazy { PoiListBinding.inflate(layoutInflater) }
    private val adapter by lazy { TicketAdapter(this) }
    private val repository by lazy { MapChooserSheet() }

    // 原生 ViewModel 委托
    private val viewModel: PoiSearchViewModel by viewModels()

    override fun getAnalyticsTracker(): PoiSearchViewModel = viewModel

    override fun setupViews() {
        ViewUtils.setImmersive(this, true)

        binding.backButton.setOnClickListener { finish() }

        // If the intent lacks this extra, no search starts and the list stays empty.
        val city = intent.getStringExtra(StringDecoder.d("", ""))
        if (city != null) {
            loadCity(city)
        }

        // RecyclerView
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = object : ItemClickListener<PoiResultData> {
            override fun onItemClick(item: PoiResultData) {
                val sheet = repository.newInstance(
                    address = item.address,
                    lat = item.latitude,
                    lon = item.longitude
                )
                sheet.show(supportFragmentManager, StringDecoder.d("", ""))
            }
        }

        // 广告：延时 2 秒后加载
        if (AdConfig.isEnabled() && !AdFreeChecker.isAdFree() && !AdGate.isBlocked()) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a screen
            // closed within the 2000 ms delay never calls loadAdInternal.
            lifecycleScope.launch {
                delay(2000)
                loadAdInternal()
            }
        }
    }

    /**
     * 加载城市数据
     */
    fun loadCity(city: String) {
        // The search always asks for page 1 and passes this activity as listener, so results
        // return through onResultsLoaded.
        viewModel.searchPoi(
            StringDecoder.d("", ""),
            city,
            StringDecoder.d("", ""),
            1,
            this // 传递结果监听器
        )
    }

    /**
     * Each batch is appended with addAll rather than replacing the list, and the count shows only
     * this batch's size, for example 12 for a 12-item batch; a null list adds nothing and the text
     * reads "null".
     */
    override fun onResultsLoaded(poiResultDataList: List<PoiResultData>?, page: Int) {
        val size = poiResultDataList?.size
        binding.resultCount.text = "$size"

        poiResultDataList?.let { adapter.addAll(it) }
    }

    // ==================== 广告逻辑 ====================

    /**
     * 加载广告
     */
    fun loadAdInternal() {
        AdSlotManager.getLazyInstance().loadAd(1020, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                EventReporter.reportFallout(EventNameBuilder.build(getScreenName(), "_internal_fallout"))
                // The slot is released as soon as the ad loads, before the ad is shown.
                AdSlotManager.getLazyInstance().releaseAd(1020)
                binding.adContainer.let { adFlyweight.show2(this@PoiListActivity, it, object : AdEventCallback {
                    override fun onAdShown() { EventReporter.reportClick(EventNameBuilder.build(getScreenName(), "_internal_click")) }
                    override fun onAdClosed() { EventReporter.reportShow(EventNameBuilder.build(getScreenName(), "_internal_show")) }
                    override fun onAdFailed(adError: ApiError) { EventReporter.reportFailure(EventNameBuilder.build(getScreenName(), "_internal_failure")) }
                    // uuid, adId and requestId go to AdCore.checkStrings in fixed positions, with
                    // empty strings in the rest, before the close event is reported.
                    override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdCore.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.reportClose(EventNameBuilder.build(getScreenName(), "_internal_close"))
                    }
                }) }
            }

            override fun onFailure() {
                EventReporter.reportFallout(EventNameBuilder.build(getScreenName(), "_internal_failed"))
            }
        }, scope = lifecycleScope)
    }


    /**
     * Every event name in this class is built from this value plus a suffix such as
     * "_internal_click".
     */
    override fun getScreenName(): String = StringDecoder.d("", "")
}
