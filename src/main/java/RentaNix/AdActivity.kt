/*
 * The activity shows a web page in a fragment and, when the ad settings allow, one internal ad in
 * a view below it, logging each ad stage as an event. launch packs the page URL, title, flags and
 * byte array into an intent, and the lazy properties and initViews read them back. initViews
 * places the toolbar, adds the fragment, starts the ad SDK and may request an ad from slot 1020.
 * The fragment calls back through WebPageListener for titles, errors and clicks, and pause and
 * resume are passed on to the ad view.
 */
package RentaNix

import CashDialogBindings.StationList
import RentaNix.WebPageFragment as WebFragment
import app.error.ApiError
import adcore.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import app.dialog.AdGate
import ad.loader.AdListener
import ad.loader.AdSlotManager
import EeeEeee7980.HomeStayAdView
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewModel as AnalyticsViewModel
import app.config.BaseScreenActivity
import com.obnelia.mobile.ui.core.R
import app.envcheck.AdConfig
import events.EventNameBuilder
import logging.AdLogger
import ads.dialog.AdFreeChecker
import app.permission.ToastUtils as ErrorReporter
import adsdk.AdSdkHolder as SdkManager
import app.text2.StringDecoder as Strings
import analytics.EventReporter as AdEventTracker
import app.permission.ToastUtils as AdErrors
import app.permission.WindowHelper

class AdActivity: BaseScreenActivity(), WebPageListener {
    /**
     * Inflated once, on first access, under a lock.
     */
    override val binding: StationList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StationList.inflate(layoutInflater)
    }
    /**
     * Null until initViews adds the page, and read again by back handling.
     */
    var fragment: WebFragment? = null
    private val viewModel: AnalyticsViewModel by viewModels()
    companion object {
        @JvmStatic
        fun launch(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null, title: String = "", titleFixed: Boolean = false) {
            val intent = Intent(context, AdActivity::class.java)
            intent.putExtra(Strings.decode("",""), url)
            intent.putExtra(Strings.decode("",""), title)
            intent.putExtra(Strings.decode("",""), needInternal)
            intent.putExtra(Strings.decode("",""), byteArray)
            intent.putExtra(Strings.decode("",""), titleFixed)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to an empty string when the extra is absent, and is read only once.
     */
    val url: String by lazy {
        intent.getStringExtra(Strings.decode("","")) ?: ""
    }

    /**
     * Defaults to false when the flag was not passed.
     */
    val needInternal: Boolean by lazy {
        intent.getBooleanExtra(Strings.decode("","")
                , false)
    }

    override fun onAdUrl(url: String?) {

    }


    override fun getScreenName(): String {
        return Strings.decode("","")
    }

    override fun getAnalyticsTracker(): AnalyticsViewModel {
        return viewModel
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        showHint(Strings.decode("",""))
        // The top margin equals the status bar height, so the toolbar sits below the white status
        // bar.
        val layoutParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, WindowHelper.statusBarHeight(this),0,0)
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        binding.toolbar.setup()


        // With this flag the URL stays as the title, because setTitle below then ignores page
        // titles.
        if (needInternal) {
            binding.toolbar.setTitle(url)
        }

        // Absent extras give an empty URL, a title id of 0 and a null byte array.
        val url = intent.getStringExtra(Strings.decode("","")) ?: ""
        val titleResId = intent.getIntExtra(Strings.decode("",""), 0)
        val byteArray = intent.getByteArrayExtra(Strings.decode("",""))

        fragment = WebFragment.newInstance(url, titleResId, byteArray)
        fragment?.setWebPageListener(this)
        fragment?.let {
            // commitAllowingStateLoss lets the add go through even after state is saved, though
            // such a transaction is not restored.
            supportFragmentManager.beginTransaction().add(
                    R.id.C902C3xxxxx, it
            ).commitAllowingStateLoss()
        }
        AdLogger.log("aaaaa" + binding.toolbar.background)
        SdkManager.getInstance().init()
        // An ad is requested only when ads are enabled, the user is not ad-free and the gate is
        // off; if any check fails, nothing is requested.
        if (AdConfig.isAdEnabled) {
            if (!AdFreeChecker.isFree() && !AdGate.isEnabled) {
                showInternalAd()
            }
        }
    }

    /**
     * Titles from the page are shown only when the toolbar is not holding the URL.
     */
    override fun setTitle(title: String?) {
        if (!needInternal) {
            binding.toolbar.setTitle(title)
        }
    }

    /**
     * The exception itself is not passed to the reporter.
     */
    override fun onLoadError(e: Exception) {
        ErrorReporter.report("", "", AdErrors)
    }

    /**
     * A click on a link closes the hint opened in initViews.
     */
    override fun onUrlClicked(url: String?) {
        dismissHintDialog()
    }

    fun showInternalAd() {
        // Each event name is the screen name plus a stage suffix, so the stages can be told apart.
        val eventName = EventNameBuilder.build(getScreenName(), "_showVrInternalAd")
        AdEventTracker.reportEvent(eventName)
        // The request runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        AdSlotManager.lazyInstance.requestAds(1020,
                listener = object :
                        AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_fallout")
                        AdEventTracker.reportEvent(eventName)
                        // The slot is reloaded as soon as one ad arrives, so that the next request
                        // can use a fresh ad.
                        AdSlotManager.lazyInstance.reloadAd(1020)
                        val container2 = binding.adView
                        adFlyweight.show2(
                                this@AdActivity,
                                container2,
                                object :
                                        AdEventListener {
                                    override fun onAdClicked() {
                                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_click")
                                        AdEventTracker.reportClick(eventName)
                                    }

                                    override fun onAdShown() {
                                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_show")
                                        AdEventTracker.reportShow(eventName)
                                    }

                                    override fun onAdFailed(adError: ApiError) {
                                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_failure")
                                        AdEventTracker.reportFailure(eventName)
                                    }


                                    // The string fields are checked first, and then the close
                                    // event is sent.
                                    override fun onAdReported(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String
                                    ) {
                                        ParamCheck.checkStrings("",
                                                "",
                                                uuid,
                                                "",
                                                "",
                                                adId,
                                                "",
                                                "",
                                                requestId)
                                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_close")
                                        AdEventTracker.reportClose(eventName)

                                    }
                                })
                    }

                    // A load failure uses the suffix "_internal_failed", while a failure to show
                    // uses "_internal_failure".
                    override fun onFailure() {
                        val eventName = EventNameBuilder.build(getScreenName(), "_internal_failed")
                        AdEventTracker.reportEvent(eventName)
                    }

                }, scope = lifecycleScope)
    }

    fun getAdWebView(): HomeStayAdView? {
        return binding.adView
    }

    override fun onBackPressed() {
        // The activity closes only when the fragment does not report its page loader as ready;
        // otherwise the press is consumed.
        if (fragment?.isPageLoaderReady() != true) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The ad view is paused together with the activity.
        getAdWebView()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On every resume the ad view is asked to show a page again.
        getAdWebView()?.showPage(Strings.decode("", ""))
    }



}
