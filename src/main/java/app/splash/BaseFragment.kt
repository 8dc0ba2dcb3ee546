/*
 * Gives dialog fragments shared access to an activity-scoped SplashAdController and helpers to
 * change its stateFlow or open BrowserActivity with an error message. Subclasses can override the
 * two open state setters, which each report an event before writing the new Stage.
 */
package app.splash

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.SplashAdController
import app.analytics.Stage
import app.config.BaseViewBindingDialogFragment
import analytics.EventReporter
import app.text2.StringDecoder
import RentaNix.BrowserActivity
import neo.android.ctscroge.tjb.R

abstract class BaseFragment<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {
    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Scoped with activityViewModels, so every fragment of the same host activity shares one
     * controller and its stateFlow.
     */
    private val viewModel: SplashAdController by activityViewModels()

    fun getStateViewModel() = viewModel

    /**
     * Reports the event first, then writes Stage.Loading to the shared flow.
     */
    open fun setStateError() {
        EventReporter.trackStateEvent(StringDecoder.decode("", ""))
        getStateViewModel().stateFlow.value = Stage.Loading
    }

    open fun setStateEmpty() {
        EventReporter.trackStateEvent(StringDecoder.decode("", ""))
        getStateViewModel().stateFlow.value = Stage.Running
    }

    /**
     * requireContext throws when the fragment is detached, so call this only while attached.
     */
    fun showErrorDialog() {
        BrowserActivity.start(
            requireContext(),
            getString(R.string.error_message)
        )
    }

    fun showNetworkErrorDialog() {
        BrowserActivity.start(
            requireContext(),
            getString(R.string.network_error_message)
        )
    }
}
