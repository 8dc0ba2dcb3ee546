/*
 * Shows a short reward message and then closes itself. newInstance packs the remaining count and
 * the reward into the arguments Bundle, and setupViews reads them back, picks one of two string
 * resources and starts a timed dismissal.
 */
package com.mob.ui.brivelin

import databinding.NoviceAwardDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay

class BriveLinDialog : BaseViewBindingDialogFragment<NoviceAwardDialogBinding>() {

    override fun getWidth(): Int = resources.getDimension(CoreR.dimen.novice_award_dialog_width).toInt()

    override fun getHeight(): Int = resources.getDimension(CoreR.dimen.novice_award_dialog_height).toInt()

    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceAwardDialogBinding {
        return NoviceAwardDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // If arguments is null, both values are null, not 0, so the check below fails and
        // stringRes02 is formatted with two nulls.
        val remainingTimes = arguments?.getInt(StringDecoder.decode("", ""), 0)
        val reward = arguments?.getInt(StringDecoder.decode("", ""), 0)
        // For example, remainingTimes 0 and reward 50 formats stringRes03 with 50 alone, while
        // remainingTimes 2 formats stringRes02 with 2 and 50.
        binding.tvMessage.text = if (remainingTimes == 0) {
            getString(R.string.stringRes03, reward)
        } else {
            getString(R.string.stringRes02, remainingTimes, reward)
        }
        //停2.5s消失
        lifecycleScope.launchWhenResumed {
            delay(2500L)
            // Allowing state loss avoids an exception if the state is already saved.
            dismissAllowingStateLoss()
        }
    }



    companion object {
        fun newInstance(remainingTimes: Int, reward: Int): BriveLinDialog {
            val fragment = BriveLinDialog()
            fragment.arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), remainingTimes)
                putInt(StringDecoder.decode("", ""), reward)
            }
            return fragment
        }
    }
}
