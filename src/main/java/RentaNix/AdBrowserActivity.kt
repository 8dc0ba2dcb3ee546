/*
 * Hosts a web page fragment under a toolbar and, when allowed, fills an ad view below it. Callers
 * start it through the companion open, which packs the URL, title, flags and optional bytes into
 * intent extras; the lazy properties and initView read them back. initView places the toolbar,
 * attaches a WebPageFragment that reports page events back through the WebPageListener callbacks,
 * and may request ads from AdSlotManager into binding.adView. Each ad step in loadVrInternalAd is
 * reported as an event named from getScreenName plus a suffix.
 */
package RentaNix

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ad.core.AdReporter
import ad.core.AdEventListener as AdShowListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ads.dialog.AdFreeChecker
import EeeEeee7980.HomeStayAdView
import analytics.EventReporter
import events.EventNameBuilder
import app.permission.ToastUtils as ErrorReporter
import app.config.BaseScreenActivity
import app.config.BaseScreenViewModel
import app.dialog.AdGate
import app.error.ApiError
import app.permission.ToastUtils
import flags.AdFlags as AdSwitch
import app.text2.StringDecoder as Strings
import com.obnelia.mobile.ui.core.R
import logging.AdLogger
import app.permission.WindowHelper
import CashDialogBindings.StationList
import kotlin.jvm.JvmStatic

class AdBrowserActivity : BaseScreenActivity(), WebPageListener {
    /**
     * Stays null until initView creates the fragment, so onBackPressed reads it with a safe call.
     */
    var fragment: WebPageFragment? = null
    private val viewModel: BaseScreenViewModel by viewModels()

    companion object Launcher {
        @JvmStatic
        fun open(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false,
        ) {
            // Builds an explicit intent for this activity; each argument goes into its own extra,
            // and byteArray may be null.
            val intent = Intent(context, AdBrowserActivity::class.java).apply {
                putExtra(Strings.decode("", ""), url)
                putExtra(Strings.decode("", ""), title)
                putExtra(Strings.decode("", ""), needInternal)
                putExtra(Strings.decode("", ""), byteArray)
                putExtra(Strings.decode("", ""), titleFixed)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access and cached; an absent extra gives an empty string rather than
     * null.
     */
    val url by lazy {
        intent.getStringExtra(Strings.decode("", ""))
            ?: ""
    }

    /**
     * Defaults to false when the extra is absent. It decides whether the toolbar shows the URL or
     * the page titles.
     */
    val needInternal by lazy {
        intent.getBooleanExtra(
            Strings.decode("", ""),
            false
        )
    }

    /**
     * Inflated on first use under a lock, so every access to binding shares one layout instance.
     */
    override val binding: StationList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StationList.inflate(layoutInflater)
    }

    /**
     * Re-read from binding on each access and nullable, so the pause and resume callbacks use safe
     * calls.
     */
    val adView: HomeStayAdView?
        get() = binding.adView


    override fun getAnalyticsTracker(): BaseScreenViewModel {
        return viewModel
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun onPageStarted(url: String?) {
        // Closes the hint that initView shows, once the fragment starts loading a page.
        dismissHintDialog()
    }

    override fun onPageLoaded(url: String?) {
    }

    override fun onError(e: Exception) {
        ErrorReporter.report("", "", ToastUtils)
    }

    override fun setTitle(title: String?) {
        // In needInternal mode, page titles are ignored so the toolbar keeps the URL that initView
        // set.
        if (!needInternal){
            binding.toolbar.setTitle(title)
        }
    }

    override fun initView() {
        // The hint stays up until onPageStarted dismisses it.
        showHint(Strings.decode("", ""))
        val layoutParams = binding.toolbar.layoutParams
        // The cast throws ClassCastException unless the toolbar sits directly in a
        // ConstraintLayout.
        val lp = layoutParams as ConstraintLayout.LayoutParams
        // A top margin equal to the status bar height keeps the toolbar from being drawn under the
        // status bar.
        lp.setMargins(
            0, WindowHelper.statusBarHeight(
                this
            ), 0, 0
        )
        WindowHelper.setStatusBar(this, Color.WHITE, true)
        binding.toolbar.reset()
        if (needInternal) {
            binding.toolbar.setTitle(url)
        }
        // This local url shadows the lazy property and is read from the intent again for the
        // fragment.
        val url = intent.getStringExtra(Strings.decode("", "")) ?: ""
        val titleView = intent.getIntExtra(Strings.decode("", ""), 0)
        val byteArray = intent.getByteArrayExtra(Strings.decode("", ""))
        // The listener is set before the fragment is added, so its first page callbacks already
        // reach this activity.
        fragment = WebPageFragment.newInstance(url, titleView, byteArray).apply {
            setWebPageListener(this@AdBrowserActivity)
        }
        // commitAllowingStateLoss lets the add go ahead even after the state is saved; such a
        // transaction can be lost if the activity is restored.
        supportFragmentManager.beginTransaction().add(R.id.C902C3xxxxx, fragment!!)
            .commitAllowingStateLoss()
        AdLogger.log("aaaaa" + binding.toolbar.background)
        // This request depends only on an intent flag and shows the ad with no show listener. It
        // can run alongside the one from loadVrInternalAd, since both use slot 1020.
        if (intent.getBooleanExtra(Strings.decode("", ""), false)) {
            AdSlotManager.instance().requestAds(
                1020,
                listener = object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        adFlyweight.show2(this@AdBrowserActivity, binding.adView, null)
                    }

                    override fun onFailure() {
                    }

                },
                scope = lifecycleScope
            )
        }

        /**
         * 展示广告
         */
        if (AdSwitch.isEnabled() && !AdFreeChecker.isAdFree() && !AdGate.isBlocked()) {
            // Runs only when the ad switch is on and neither AdFreeChecker nor AdGate rules ads
            // out.
            loadVrInternalAd()
        }

    }

    override fun onBackPressed() {
        //返回键
        if (fragment?.isPageLoaderReady() != true) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the ad view with the activity; onResume calls showPage on it again.
        adView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.showPage(Strings.decode("", ""))
    }

    fun loadVrInternalAd() {
        // Records an attempt event before the request, so attempts can be counted against the
        // later show, click or failure events.
        EventReporter.recordEvent(
            EventNameBuilder.build(
                getScreenName(),
                "_showVrInternalAd"
            )
        )
        AdSlotManager.instance().requestAds(
            1020,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    EventReporter.recordEvent(
                        EventNameBuilder.build(
                            getScreenName(),
                            "_internal_fallout"
                        )
                    )
                    // Asks the slot manager to reload slot 1020 right after each load, before this
                    // ad is shown.
                    AdSlotManager.instance().reloadAd(
                        1020
                    )
                    // Show events are reported through the listener, using a different
                    // EventReporter method for each kind.
                    adFlyweight.show2(this@AdBrowserActivity, binding.adView, object : AdShowListener {
                        override fun onAdClicked() {
                            EventReporter.sendEvent(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_click"
                                )
                            )
                        }

                        override fun onAdShown() {
                            EventReporter.trackEvent(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_show"
                                )
                            )
                        }

                        override fun onAdFailed(adError: ApiError) {
                            EventReporter.dispatchEvent(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_failure"
                                )
                            )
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
                            // Only uuid, adId and requestId come from the callback; every other
                            // argument is an empty string.
                            AdReporter.checkStrings("", "", uuid, "", "", adId , "", "", requestId)
                            EventReporter.emitEvent(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_close"
                                )
                            )
                        }
                    })
                }

                override fun onFailure() {
                    // Reports a load failure of the request. Failures after a successful load
                    // arrive in onAdFailed instead.
                    EventReporter.recordEvent(
                        EventNameBuilder.build(
                            getScreenName(),
                            "_internal_failed"
                        )
                    )
                }
            },
            scope = lifecycleScope
        )
    }

}
