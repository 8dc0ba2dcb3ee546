/*
 * Shows one reward amount and then closes itself. newInstance stores the amount in the arguments
 * Bundle so it survives fragment recreation, and setupViews writes it into tvReward and starts a
 * timed dismissal.
 */
package com.mob.ui.brivelin

import databinding.NoviceRewardDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay

class NoviceRewardDialog : BaseViewBindingDialogFragment<NoviceRewardDialogBinding>() {

    override fun getWidth(): Int = resources.getDimension(CoreR.dimen.novice_reward_dialog_width).toInt()

    override fun getHeight(): Int = resources.getDimension(CoreR.dimen.novice_reward_dialog_height).toInt()

    override fun getDimAmount(): Float = 0f

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceRewardDialogBinding {
        return NoviceRewardDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // A missing key gives 0, but a null arguments Bundle gives null.
        val reward = arguments?.getInt(StringDecoder.decode("", ""), 0)
        // toString on the nullable Int shows the text "null" when reward is null.
        binding.tvReward.text = "${reward.toString()}"

        //停2.5s消失
        lifecycleScope.launchWhenResumed {
            delay(2500L)
            dismissAllowingStateLoss()
        }
    }



    companion object {
        fun newInstance(reward: Int): NoviceRewardDialog {
            val fragment = NoviceRewardDialog()
            fragment.arguments = Bundle().apply {
                putInt(StringDecoder.decode("", ""), reward)
            }
            return fragment
        }
    }
}
