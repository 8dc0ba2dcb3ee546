/*
 * Drives a crossword screen built from a grid view, a list of letter choices and a numbered level
 * list. Several view-model state flows are collected once setup runs, and each one redraws its own
 * part of the layout, so the fragment renders what the view model pushes instead of keeping game
 * state itself. Tapping the letter that equals the grid's crossing letter opens a task dialog,
 * reveals the answer once and advances the level, while any other letter shakes the cell and plays
 * a sound. A finished correct-answer animation reloads levels, and one shared listener loads and
 * shows an ad, then calls useLife and reloads levels.
 */
package com.mobile.ui.crossword

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventReporter
import ad.loader.AdListener
import adloader.AdLoader
import ads.dialog.AdDialogHelper
import com.mobile.ui.crossword.AdShowListener
import ad.core.AdShowable
import ad.core.ParamCheck
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.error.ApiError
import media.QuizService
import media.SoundEffects as SoundPlayerInstance
import com.obnelia.mobile.ui.core.createTaskDialog
import app.config.BaseBindingFragment
import app.config.ActivityReadyListener as DismissListener
import app.config.ItemClickListener
import app.crossword.CrosswordConfig
import app.crossword.CrosswordViewModel
import app.crossword.WordListAdapter
import databinding.FragmentCrosswordBinding
import crossword.db.DatabaseProvider
import app.dialog.RewardListener
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import toastkit.ToastStyle
import app.permission.setGone
import app.permission.show
import app.permission.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the click target for the letter adapter and as the grid view's correct-answer
 * animation listener, so both paths come back into this class.
 */
class CrosswordFragment : BaseBindingFragment<FragmentCrosswordBinding>(), ItemClickListener<String>,
    CrosswordView.OnAnswerRightAnimEndListener {

    private val viewModel: CrosswordViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in initViews.
     */
    private val gridAdapter: WordListAdapter by lazy {
        WordListAdapter(requireContext()).apply {
            itemClickListener = this@CrosswordFragment
        }
    }

    /**
     * A single instance is shared by lifeText and adButton, so both run the same ad flow.
     */
    private val clickListener: AdClickListener by lazy {
        AdClickListener()
    }
    /**
     * Plays the out-of-hints sound; it is paused in onPause and released in onDestroy.
     */
    private val audioPlayer: QuizService by lazy {
        QuizService()
    }
    private val letterAdapter: CrosswordNumberAdapter by lazy {
        CrosswordNumberAdapter(requireContext())
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    /**
     * DatabaseProvider is initialized before anything below calls into the view model.
     */
    override fun initViews() {
        DatabaseProvider.init(requireContext())
        binding.titleText.typeface = Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        binding.titleText.paint.isFakeBoldText = true
        binding.gridRecycler.adapter = gridAdapter
        binding.letterRecycler.adapter = letterAdapter

        binding.rewardView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Replay the reward animation after a short pause.
                lifecycleScope.launch {
                    // lifecycleScope is cancelled when the fragment is destroyed, which ends this
                    // endless replay loop with it.
                    delay(1500)
                    binding.rewardView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        binding.rewardView.playAnimation()
        binding.rewardView.setOnClickListener { showRewardDialog(it) }
        binding.crosswordView.answerRightListener = this
        // Each flow gets its own coroutine because collect suspends for as long as the flow lives,
        // so a second collect in the same block would never start.
        lifecycleScope.launchWhenCreated {
            viewModel.configState.collect {
                // Null emissions are skipped, so the two texts keep their last values.
                it?.apply {
                    binding.titleText.text = this.increaseTimes.toString()
                    binding.lifeText.text = getString(R.string.A404vAv8vvv, this.increaseTimes)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.hintCountState.collect {
                binding.progressText.text = getString(R.string.A2pppAp631p, it)
                // A count of exactly zero switches to the out-of-hints layout; any other value,
                // negative ones included, takes the else branch and shows the grid.
                if (it == 0) {
                    // The sound plays only while the fragment is visible, so an emission that
                    // arrives while it is hidden still switches the layout but stays silent.
                    if (isVisible) {
                        audioPlayer.play(com.obnelia.mobile.ui.core.R.raw.A2pppAp631p, 0)
                    }
                    binding.lifeText.show()
                    binding.hintView.show()
                    binding.gridRecycler.setGone()
                    binding.crosswordView.setGone()
                } else {
                    binding.lifeText.setGone()
                    binding.hintView.setGone()
                    binding.gridRecycler.show()
                    binding.crosswordView.show()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.lifeCountState.collect {
                binding.counterText.text = getString(R.string.A0v1vAvvv, it)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.hintPairState.collect {
                it?.apply {
                    // Both members of the pair must be non-null, or the !! throws a
                    // NullPointerException inside the collector.
                    binding.crosswordView.setWords(this.first!!, this.second!!)
                }
            }

        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordListState.collect {
                if (it?.isNotEmpty() == true) {
                    // The crossing letter is added to the emitted list before shuffling, so the
                    // correct choice is always offered; shuffled returns a new list, so the order
                    // can differ on each emission.
                    it.add(binding.crosswordView.crossLetter)
                    gridAdapter.updateItems(it.shuffled(), true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.levelsState.collect {
                if (!it.isNullOrEmpty()) {
                    letterAdapter.updateItems(it, true)
                }
            }
        }
        // The config is set before the first loadLevels call.
        viewModel.setConfig(CrosswordConfig(20, 20, 10, 5))
        viewModel.loadLevels()
        binding.lifeText.setOnClickListener(clickListener)
        binding.adButton.setOnClickListener(clickListener)

    }

    /**
     * Reloading waits for the grid's correct-answer animation, so the next level replaces the
     * board only after that animation ends.
     */
    override fun onAnswerRightAnimEnd() {
        viewModel.loadLevels()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCrosswordBinding {
        return FragmentCrosswordBinding.inflate(inflater, container, false)
    }

    /**
     * A choice counts as correct only when it is string-equal to the grid's crossing letter.
     */
    override fun onItemClick(data: String) {
        if (data == binding.crosswordView.crossLetter) {
            EventReporter.logEvent(
                StringDecoder.decode("", ""),
                customParams = mapOf(StringDecoder.decode("", "") to viewModel.currentLevel)
            )
            // Reveal the answer only once, whichever callback arrives first.
            var get = false
            // The reward and dismiss callbacks share the get flag, so whichever fires second does
            // nothing.
            val dialog = StringDecoder.decode("", "").createTaskDialog()
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!get) {
                        get = true
                        binding.crosswordView.showRightAnswer(data, lifecycleScope)
                    }
                }
            })
            dialog.setDismissListener(object : DismissListener {
                override fun onActivityReady(activity: FragmentActivity) {
                    if (!get) {
                        get = true
                        binding.crosswordView.showRightAnswer(data, lifecycleScope)
                    }
                }
            })
            // show commits the dialog without blocking, so nextLevel runs at once, before either
            // callback can reveal the answer.
            dialog.show(childFragmentManager, StringDecoder.decode("", ""))
            viewModel.nextLevel()
        } else {
            // A wrong choice plays its sound through the shared sound effects player, not the
            // fragment's own audioPlayer.
            EventReporter.logEvent(StringDecoder.decode("", ""))
            binding.crosswordView.animateCrossCell()
            SoundPlayerInstance.play(com.obnelia.mobile.ui.core.R.raw.A84yyyy7yA)
        }
    }

    /**
     * Builds a task dialog and passes it to AdDialogHelper together with childFragmentManager.
     */
    private fun showRewardDialog(view: View) {
        val dialog = StringDecoder.decode("", "").createTaskDialog()
        AdDialogHelper.showDialog(""+"", ""+"", childFragmentManager, ""+"", ""+"", dialog, childFragmentManager)

    }

    override fun onDestroy() {
        super.onDestroy()
        // audioPlayer is lazy, so if nothing played a sound, this access creates the player just
        // to release it.
        audioPlayer.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Passes false to setOrientationLocked on every resume, including returns from an ad or a
        // dialog.
        WindowHelper.setOrientationLocked(requireActivity(), false)
    }

    /**
     * Inner class so that it can reach viewModel, binding and lifecycleScope of the fragment.
     */
    private inner class AdClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            EventReporter.logEvent(StringDecoder.decode("", ""))
            // The zero-lives toast does not stop the flow, because the hint and the ad load below
            // still run.
            if (viewModel.lifeCountState.value == 0) {
                ToastHelper.show(""+"", ""+"", ToastStyle)
            }
            showHint(StringDecoder.decode("", ""))
            // The load is tied to lifecycleScope; on success the ad is shown inside
            // binding.container, and on failure only a toast follows.
            AdLoader.instance.loadAd(2000, listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    this@CrosswordFragment.notifyHostSecondary()
                    adFlyweight.show2(requireActivity(), binding.container, object : AdShowListener {
                        override fun onAdReported(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                            ToastHelper.show(""+"", ""+"", ToastStyle)
                            // useLife runs before loadLevels, so the reload sees the updated life
                            // count.
                            viewModel.useLife()
                            viewModel.loadLevels()
                        }

                        override fun onAdError(adError: ApiError) {
                            ToastHelper.show(""+"", ""+"", ToastStyle)
                        }

                        override fun onAdShown() {
                        }

                        override fun onAdClosed() {
                        }
                    })
                }

                override fun onFailure() {
                    // The failure path calls notifyHostSecondary just as the loaded path does, so
                    // the host is notified either way.
                    this@CrosswordFragment.notifyHostSecondary()
                    ToastHelper.show(""+"", ""+"", ToastStyle)
                }

            }, scope = lifecycleScope)
        }
    }
}
