/*
 * Shows a three-column grid of nine cards, a counter, a checkbox and two ad slots. Picking a card
 * spends one from the view model's counter and opens a task dialog. If that dialog reported a
 * reward, then after it is dismissed and a 700 ms pause, the card after the picked one is flipped,
 * but only while the checkbox is checked. The counter and checkbox state flow from the view model
 * into the views, and checkbox changes flow back to it. A local reward flag is shared between the
 * dialog's reward and dismiss listeners, so the reward must be reported before the dismiss to
 * count.
 */
package app.flop

import adcore.AdEventListener
import ad.core.AdShowable
import ad.core.ParamCheck
import ads.dialog.AdDialogHelper
import app.error.ApiError
import ad.loader.AdListener
import ad.loader.AdSlotManager
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createTaskDialog
import com.app.mobile.ui.flop.FlopAdapter
import toastkit.ToastStyle as ToastType
import app.permission.ViewUtils
import app.config.BaseBindingFragment
import app.config.DismissListener
import ad.core.ActivityTracker as ForegroundTracker
import app.config.GridSpacingItemDecoration
import ui.binding.ListItemBinding
import app.dialog.RewardListener
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FlopFragment : BaseBindingFragment<ListItemBinding>(), OnIndexSelectedListener {

    private val viewModel: CounterViewModel by viewModels()
    /**
     * Built lazily because requireContext() only works once the fragment is attached; the fragment
     * is passed in as the adapter's OnIndexSelectedListener.
     */
    private val presenter: FlopAdapter by lazy {
        FlopAdapter(requireContext(), this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ListItemBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setupViews() {
        // Ad slot 1020 is shown in the root layout once it is ready
        if (AdSlotManager.instance.isAdReadySized(1020, 0, 0)) {
            AdSlotManager.instance.requestAds(1020, listener = object :
                AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    // The ad is shown only while the tracker reports a current activity; reloadAd
                    // then requests the next ad for the same slot.
                    if (ForegroundTracker.instance.currentActivity != null) {
                        adFlyweight.show2(requireActivity(), binding.rootLayout, null)
                        AdSlotManager.instance.reloadAd(1020)
                    }
                }

                override fun onFailure() {
                }


            }, scope = lifecycleScope)
        }
        binding.recyclerView.adapter = presenter
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                spacing,
                spacing,
                false
            )
        )

        // Nine unflipped cards in the still state, which with the three-column decoration below
        // make a 3×3 grid.
        presenter.updateItems(List(9) { FlopData(false, FlopState.STILLNESS) }, true)
        (binding.recyclerView.itemAnimator!! as SimpleItemAnimator).supportsChangeAnimations = false
        // With no item animator, notifyItemChanged redraws a card at once, with no default change
        // fade.
        binding.recyclerView.itemAnimator = null

        // The 100 ms delay runs in lifecycleScope, so it is cancelled if the lifecycle ends first
        // and startFirstItem never runs.
        lifecycleScope.launch {
            delay(100)
            presenter.startFirstItem()
        }
        // This collector pauses while the fragment is not resumed. The counter collector below
        // keeps running from the created state on.
        lifecycleScope.launchWhenResumed {
            viewModel.enabled.collect {
                binding.checkBox.isChecked = it
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.counter.collect {
                binding.progress.text = it.toString()
            }
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateEnabled(isChecked)
        }
        // Ad slot 1040 is shown in the bottom container
        AdSlotManager.instance.requestSizedAds(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    // The bottom container is made visible before the ad is drawn into it. It is
                    // hidden again on an ad error or once the ad is reported.
                    ViewUtils.show(binding.container)
                    adFlyweight.show2(requireActivity(), binding.container,
                        object : AdEventListener {
                            override fun onAdShown() {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdError(e: ApiError) {
                                ViewUtils.setGone(binding.container)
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
                                ParamCheck.checkStrings(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId
                                )
                                ViewUtils.setGone(binding.container)
                            }
                        })
                }

                override fun onFailure() {
                }
            }, lifecycleScope
        )
    }

    override fun onIndexSelected(index: Int) {
        // With a zero counter, the user gets a toast and nothing is spent; no dialog opens.
        if (viewModel.counter.value == 0) {
            ToastHelper.showToast("", "", ToastType.DEFAULT)
            return
        }
        lifecycleScope.launchWhenResumed {
            // The counter is spent before the dialog shows, whether or not a reward follows.
            viewModel.decrement()
            // Set by the reward listener and read by the dismiss listener. A dismiss with no
            // reward leaves the grid unchanged.
            var reward = false
            val d = createTaskDialog(Strings.decode("", ""))
            d.setOnRewardListener(object :
                RewardListener {
                override fun onReward() {
                    reward = true
                }
            })
            d.setDismissListener2(object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    if (reward) {
                        // The dismiss callback is not a suspend function, so a new coroutine is
                        // started to wait 700 ms before flipping; it also waits for the resumed
                        // state.
                        lifecycleScope.launchWhenResumed {
                            delay(700)
                            updateSelection(index)
                        }
                    }
                }
            })
            AdDialogHelper.showDialog(
                "",
                "",
                childFragmentManager,
                "",
                "",
                d,
                childFragmentManager
            )
        }
    }

    // Flips the card after the given index, or resets the grid once every card is flipped
    private fun updateSelection(index: Int) {
        // With the checkbox unchecked, a rewarded selection changes nothing in the grid.
        if (binding.checkBox.isChecked) {
            if (presenter.items.all { it.flopped }) {
                presenter.updateItems(List(9) { FlopData(false, FlopState.STILLNESS) }, true)
            } else {
                // Wraps around the list: with nine cards, index 8 gives 0 and index 3 gives 4.
                val i = if (index == presenter.items.size - 1) 0 else index + 1
                presenter.items[i].apply {
                    flopAnimStatus = FlopState.FLOP
                }
                // Rebinds only that position so the adapter can play the flop state just set.
                presenter.notifyItemChanged(i)
            }
        }
    }
}
