/*
 * Runs a two-button quiz screen. initViews creates the question database, starts collectors on the
 * view model's counter and selected-question flows, then sets the config and asks for a question.
 * Each question puts the correct answer on a random button and marks it with a tag, and onClick
 * reads that tag to choose a branch. A correct tap opens a reward dialog that raises the pass
 * count once. A wrong tap shakes the button and plays a sound.
 */
package com.b.w.mobile.ui.quiz

import ads.dialog.AdDialogHelper
import analytics.EventReporter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import animation.ShakeAnimator
import app.config.BaseBindingFragment
import app.config.DismissListener
import com.obnelia.mobile.ui.core.createTaskDialog
import qa.view.QaBinding
import app.dialog.RewardListener
import media.QuizService
import sound.SoundManager
import app.quiz.qa.QaDatabaseSource
import app.text2.StringDecoder
import debug.qa.QAConfig
import debug.qa.QaViewModel

class QuizFragment : BaseBindingFragment<QaBinding>(), View.OnClickListener {
    override fun initViews() {
        //Init database
        QaDatabaseSource.createDatabase(requireContext())

        //Show hint text with the current counter
        lifecycleScope.launchWhenCreated {
            // Each counter value is formatted into the hint string while the fragment's lifecycle
            // scope is active.
            viewModel.counterFlow.collect {
                binding.hintText.text = getString(R.string.quiz_of_number_hint_ignore_case_dummy_8542, it)

            }
        }
        // Both buttons share this fragment's onClick, which tells them apart only by tag.
        binding.answerButton0.setOnClickListener(this)
        binding.answerButton1.setOnClickListener(this)
        lifecycleScope.launchWhenCreated {
            viewModel.selectedItemFlow.collect {
                // A null item leaves the question and buttons showing their previous content.
                if (it == null) return@collect
                binding.questionText.text = it.question

                // Put the correct answer on a randomly chosen button
                val random = (1..2).random()
                if (random == 1) {
                    bindCorrectButton(binding.answerButton0, it.answerCorrect)
                    bindWrongButton(binding.answerButton1, it.answerIncorrect)
                } else {
                    bindCorrectButton(binding.answerButton1, it.answerCorrect)
                    bindWrongButton(binding.answerButton0, it.answerIncorrect)
                }
            }
        }

        // The collectors above are launched before the config update and the load request.
        viewModel.updateConfig(QAConfig(5 * 1))
        viewModel.loadSelectedItem()
    }

    /**
     * Lazily created; onPause and onDestroy are its only shown users.
     */
    private val service by lazy { QuizService() }
    private val viewModel by viewModels<QaViewModel>()

    private fun bindCorrectButton(button: Button, text: String) {
        button.setBackgroundResource(R.drawable.icon3)
        button.text = text
        // onClick compares a button's tag against this same decoded marker to spot the correct
        // answer.
        button.tag = StringDecoder.decode("", "")
    }

    private fun bindWrongButton(button: Button, text: String) {
        button.setBackgroundResource(R.drawable.icon3)
        button.text = text
        // Any tag unequal to the marker sends onClick to the wrong-answer branch.
        button.tag = ""
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QaBinding {
        return QaBinding.inflateAndAttach(inflater, container, false)
    }

    override fun onClick(v: View) {
        if (v.tag == StringDecoder.decode("", "")) {
            EventReporter.logEvent(
                StringDecoder.decode("", ""),
                customParams = mapOf(StringDecoder.decode("", "") to viewModel.passCount)
            )
            v.setBackgroundResource(R.drawable.icon2)


            // This flag is shared by both listeners, so the first of reward or dismiss increments
            // the pass count and the second returns. For example, reward then dismiss gives one
            // increment.
            var isRewarded = false
            val dialog = createTaskDialog(StringDecoder.decode("", ""))
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (isRewarded) return
                    isRewarded = true

                    viewModel.incrementPassCount()
                }
            })
            dialog.setDismissListener2(object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    if (isRewarded) return
                    isRewarded = true
                    viewModel.incrementPassCount()
                }

            })
            AdDialogHelper.showDialog("", "", childFragmentManager, "", "", dialog, childFragmentManager)
        } else {
            EventReporter.logEvent(StringDecoder.decode("", ""))
            // A wrong answer changes no view-model state.
            ShakeAnimator.horizontalShake(v).start()
            SoundManager.play(com.obnelia.mobile.ui.core.R.raw.error_sound)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        service.release()
    }

    override fun onPause() {
        super.onPause()
        service.pause()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
}
