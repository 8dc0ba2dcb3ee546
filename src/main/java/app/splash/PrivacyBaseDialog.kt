/*
 * Base consent dialog: subclasses supply the view binding, while this class sets a fixed width
 * with wrap-content height, logs a tracking event before opening each policy page in
 * BrowserActivity, and records the user's answer by setting the activity-scoped SplashAdController
 * state flow.
 */
package app.splash

import analytics.EventReporter as MessageUtils
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.SplashAdController
import app.analytics.Stage
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder as Strings
import neo.android.ctscroge.tjb.R
import analytics.EventReporter as EventTracker
import RentaNix.BrowserActivity

abstract class PrivacyBaseDialog<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {
    // Shared with the hosting activity so the splash flow sees the user's choice.
    private val viewModel: SplashAdController by activityViewModels()

    override fun getScreenName(): String =
        Strings.decode("", "")

    override fun getWidth(): Int =
        resources.getDimension(2131100064).toInt()

    /**
     * Height wraps the content, so the dialog grows with whatever layout the subclass binds.
     */
    override fun getHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    fun showPrivacyPolicy() {
        EventTracker.track(MessageUtils.buildEventName(getScreenName(), "click_privacy"))
        BrowserActivity.start(requireContext(), getString(R.string.AfA105ff7ff))
    }

    fun showUserPolicy() {
        EventTracker.track(MessageUtils.buildEventName(getScreenName(), "click_user_privacy"))
        BrowserActivity.start(requireContext(), getString(R.string.Amm3mmmA688))
    }

    open fun onAgreeClicked() {
        EventTracker.track(Strings.decode("", ""))
        // Agreeing moves the shared flow to Stage.Loading; subclasses that override this must call
        // super, or the splash flow never sees the choice.
        viewModel.stateFlow.value = Stage.Loading
    }

    open fun onDisagreeClicked() {
        EventTracker.track(Strings.decode("", ""))
        // Disagreeing sets Stage.Cancelled on the same flow instead.
        viewModel.stateFlow.value = Stage.Cancelled
    }
}
