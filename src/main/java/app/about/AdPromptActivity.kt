/*
 * Shows a prompt screen with four buttons and an ad slot, and reports analytics events for both.
 * initView sets up the window and toolbar, wires the buttons to this activity's onClick, reports
 * an ad trigger, then requests ads for slot 1020 and shows a loaded ad in the ad container. Each
 * button reports a click event and then finishes the screen; the feedback and required buttons
 * first start a share flow or a permission request. All event names come from EventNameBuilder
 * combining getScreenName() with a fixed suffix, so the screen name and suffix together form the
 * event key.
 */
package app.about

import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import events.EventNameBuilder
import analytics.EventReporter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.config.BaseScreenActivity
import app.config.PromptViewModel
import app.error.ApiError
import app.permission.AppUtils
import RentaNix.init
import app.text2.StringDecoder
import app.webbridge.ShareLauncher
import databinding.CashDialogBindings.PromptBinding
import app.permission.WindowHelper

class AdPromptActivity : BaseScreenActivity(), View.OnClickListener {
    /**
     * The activity-scoped view model is created on first access and returned as the analytics
     * tracker.
     */
    private val viewModelLazy = viewModels<PromptViewModel>()
    /**
     * The binding is inflated once, on first access, and that same instance is then returned to
     * initView, onClick and the ad callbacks.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PromptBinding.inflate(layoutInflater) }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAnalyticsTracker(): PromptViewModel {
        return viewModelLazy.value
    }

    override val binding: PromptBinding get() = bindingLazy.value

    override fun initView() {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color string.
        WindowHelper.setStatusBarColor(this, Color.parseColor(StringDecoder.decode("", "")), true)
        // Push the toolbar below the status bar
        val params = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Sets the top margin to the status bar height and leaves the other sides at zero.
        params.setMargins(0, WindowHelper.getStatusBarHeight(this), 0, 0)
        binding.toolbar.init()
        // This activity is the click listener for all four buttons, and onClick tells them apart.
        binding.exploreButton.setOnClickListener(this)
        binding.feedbackButton.setOnClickListener(this)
        binding.notRequiredButton.setOnClickListener(this)
        binding.requiredButton.setOnClickListener(this)

        val adTriggerEvent: String = EventNameBuilder.build(getScreenName(), "_ad_trigger")
        EventReporter.reportEvent(adTriggerEvent)

        // The ad request runs in lifecycleScope, and the callbacks below use binding and the
        // activity.
        AdSlotManager.getLazyInstance().requestAds(1020, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                EventReporter.reportLoadEvent(EventNameBuilder.build(getScreenName(), "_ad_load_success"))
                val layout: ConstraintLayout = binding.adContainer
                // A new listener is created for each loaded ad and holds a reference to this
                // activity.
                val listener = AdEventListener(this@AdPromptActivity)
                adFlyweight.show2(this@AdPromptActivity, layout, listener)
            }

            override fun onFailure() {
                EventReporter.reportLoadEvent(EventNameBuilder.build(getScreenName(), "_ad_load_fail"))
            }
        }, scope = lifecycleScope)
    }

    override fun onClick(v: View?) {
        // Matches v against the bound views by equality, so a null or unknown view does nothing.
        when (v) {
            binding.exploreButton -> {
                EventReporter.reportClickEvent(EventNameBuilder.build(getScreenName(), "_explore"))
                finish()
            }

            binding.feedbackButton -> {
                // The share flow is started from this activity before it finishes.
                ShareLauncher.launch(this)
                EventReporter.reportClickEvent(EventNameBuilder.build(getScreenName(), "_feedback"))
                finish()
            }

            binding.notRequiredButton -> {
                EventReporter.reportClickEvent(EventNameBuilder.build(getScreenName(), "_not_required"))
                finish()
            }

            binding.requiredButton -> {
                EventReporter.reportClickEvent(EventNameBuilder.build(getScreenName(), "_required"))
                // The permission request is started before finish() is called.
                AppUtils.instance.requestPermission(this)
                finish()
            }
        }
    }

    /**
     * This is a nested class, not an inner class, so it reaches the screen name through the
     * activity it is given.
     */
    class AdEventListener(private val activity: AdPromptActivity) : AdEventCallback {
        override fun onAdShown() {
            val event = EventNameBuilder.build(activity.getScreenName(), "_ad_click")
            EventReporter.reportAdClickEvent(event)
        }

        override fun onAdClosed() {
            val event = EventNameBuilder.build(activity.getScreenName(), "_ad_show")
            EventReporter.reportShowEvent(event)
        }

        override fun onAdShowFailed(error: ApiError) {
            val event = EventNameBuilder.build(activity.getScreenName(), "_ad_show_fail")
            EventReporter.reportShowEvent(event)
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
            // Passes uuid, adId and requestId, together with literal arguments, to ParamCheck; any
            // return value is ignored.
            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)

            val event = EventNameBuilder.build(activity.getScreenName(), "_ad_close")
            EventReporter.reportCloseEvent(event)
        }
    }
}
