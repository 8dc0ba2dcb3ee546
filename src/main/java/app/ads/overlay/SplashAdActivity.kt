/*
 * Shows a full-screen ad page. On setup it goes fullscreen, shows a loading dialog and requests an
 * express ad right away. One second later it requests a second ad into the root layout and
 * dismisses the dialog when that request loads or fails. The back and close buttons both just
 * finish the activity. On destroy it sends an AdPageClosedEvent and a WalletEmpty event through
 * the EventSubscriber service.
 */
package app.ads.overlay

import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import analytics.EventReporter
import events.EventNameBuilder
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigManager
import app.config.BaseScreenActivity
import app.config.ScreenViewModel
import app.core.databinding.ActivityAdBinding
import eventbus.EventSubscriber
import eventbus.ServiceManager as EventSubscriberFactory
import app.permission.AdConfig2
import app.permission.show
import app.progress2.SpinnerDialogFragment
import app.reporting.EventReports
import app.text2.StringDecoder
import app.permission.WindowHelper
import app.wallet.withdraw.WalletEmpty
import com.obnelia.mobile.ui.core.R
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashAdActivity : BaseScreenActivity() {
    override fun getScreenName(): String {
        val prefix = ""
        return StringDecoder.decode(prefix, "")
    }

    private val viewModel: ScreenViewModel by viewModels()
    override fun getAnalyticsTracker(): ScreenViewModel = viewModel

    override val binding by lazy { ActivityAdBinding.inflate(layoutInflater) }


    /**
     * Lazy, so only one SpinnerDialogFragment is created; getDialogFragment returns that same
     * instance, and the ad callbacks therefore dismiss exactly the dialog shown in setupScreen.
     */
    private val loadingDialog by lazy { SpinnerDialogFragment() }

    override fun setupScreen() {
        WindowHelper.setFullscreen(this, true)

        // Float division of the configured width by the height: 1080 and 1920 give 0.5625, and a
        // height of 0 gives Infinity rather than an exception.
        val ratio = AppConfigManager.getAdSettings().width.toFloat() / AppConfigManager.getAdSettings().height
        binding.ratioText.text = ratio.toString()

        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        binding.loadingView.start()
        val dialog = getDialogFragment()
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))

        // Give the loading dialog a moment before requesting the full-screen ad
        lifecycleScope.launch {
            delay(1000)
            loadInterstitialAd()
        }

        loadExpressAd()
    }

    fun getDialogFragment(): SpinnerDialogFragment = loadingDialog

    fun loadInterstitialAd() {
        val manager = AdSlotManager.getLazyInstance()
        manager.requestAds(1020, listener = object : AdListener {
            override fun onAdLoaded(ad: AdShowable) {
                val root = binding.rootLayout
                ad.show2(this@SplashAdActivity, root, null)
                // dismissAllowingStateLoss avoids an IllegalStateException if the callback arrives
                // after the activity has saved its state.
                getDialogFragment().dismissAllowingStateLoss()
            }

            override fun onFailure() {
                // Failure must also dismiss the dialog, or the spinner would stay over the page.
                getDialogFragment().dismissAllowingStateLoss()
            }
        }, scope = lifecycleScope)
    }

    fun loadExpressAd() {
        val eventName = EventNameBuilder.build(getScreenName(), "_showExpressAd")
        EventReporter.reportEvent(eventName)
        val manager = AdSlotManager.getLazyInstance()
        // The ad size comes from a dimension resource, truncated to whole pixels by toInt.
        manager.requestExpressAds(1040, resources.getDimension(R.dimen.express_ad_size).toInt(), 0, object : AdListener {
            override fun onAdLoaded(ad: AdShowable) {
                AdConfig2.show(binding.adContainer)
                val container = binding.adContainer
                ad.show2(this@SplashAdActivity, container, null)
            }

            override fun onFailure() {
                // No-op
            }
        }, lifecycleScope)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onCloseClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // super.onDestroy runs first, then each event is sent through a freshly fetched
        // EventSubscriber with 0L as its last argument, keyed by its class name.
        super.onDestroy()
        val companion = EventSubscriberFactory
        val subscriber = companion.getService(EventSubscriber::class.java)
        val key = AdPageClosedEvent::class.java.name
        val inputObj = AdPageClosedEvent()
        subscriber.send(key, inputObj, 0L)
        val companion2 = EventSubscriberFactory
        val subscriber2 = companion2.getService(EventSubscriber::class.java)
        val key2 = WalletEmpty::class.java.name
        val inputObj2 = WalletEmpty()
        EventReports.reportEvent("", "", key2, subscriber2, key2, inputObj2, 0L)
    }
}
