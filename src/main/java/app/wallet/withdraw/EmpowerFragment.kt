/*
 * Shows a bottom-anchored yes/no dialog that records which button was pressed and then forwards
 * the answer to an optional listener. setupViews wires each button to a handler that records an
 * event named from the screen name plus a "_click_n" or "_click_y" suffix, then calls the
 * listener; with no listener set, only the event is recorded.
 */
package app.wallet.withdraw

import CashDialogBindings.EmpowerBinding
import analytics.EventReporter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.config.BaseViewBindingDialogFragment
import config.EmpowerViewModel
import events.EventNameBuilder
import app.text2.StringDecoder as StringCodec

class EmpowerFragment : BaseViewBindingDialogFragment<EmpowerBinding>() {

    val viewModel by viewModels<EmpowerViewModel>()

    /**
     * Settable directly or through setOnEmpowerListener; the last assignment is the one clicks
     * reach.
     */
    @JvmField
    var empowerListener: EmpowerListener? = null

    private fun onNoClick(view: View) {
        EventReporter.recordEvent(EventNameBuilder.build(getScreenName(), "_click_n"))
        empowerListener?.cancel()
    }

    private fun onYesClick(view: View) {
        EventReporter.recordEvent(EventNameBuilder.build(getScreenName(), "_click_y"))
        empowerListener?.onConfirm()
    }

    // Screen name is stored encoded and decoded at runtime
    override fun getScreenName(): String = StringCodec.decode("", "")

    override fun getGravity() = Gravity.BOTTOM

    override fun setupViews() {
        binding.noButton.setOnClickListener { onNoClick(it) }
        binding.yesButton.setOnClickListener { onYesClick(it) }
    }

    fun setOnEmpowerListener(onclickEmpowerListener: EmpowerListener) {
        empowerListener = onclickEmpowerListener
    }

    /**
     * Passing false keeps the inflated view from being attached to container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EmpowerBinding = EmpowerBinding.inflate(inflater, container, false)

    interface EmpowerListener {
        // A listener that writes only one answer leaves the other to onResult (RewardActivity's form: either answer)
        fun cancel() = onResult(null, null)
        fun onConfirm() = onResult(null, null)
        // The default does nothing, so a listener overriding none of the three methods ignores
        // both answers; the defaults always pass null code and message.
        fun onResult(resultCode: String?, message: String?) {}
    }
}
