/*
 * A full-screen dialog that counts watched ads against a limit of five, shows the count as text
 * and a progress bar, and either hands the wallet item to the delegate once the limit is reached
 * or fetches and shows another ad. setupViews reads the item from the arguments, seeds the view
 * model's coin, count and limit, then wires the buttons, the flow collectors and a bus observer. A
 * reported ad starts a server task and posts a WalletEmpty event. A later task-completed message
 * rereads the count from WalletRepository, which makes the collectors redraw and play sounds.
 */
package app.wallet.withdraw

import ad.core.AdCallback
import ad.core.AdCore
import ad.core.AdShowable
import app.error.ApiError as AdError
import ad.loader.AdListener
import ad.loader.AdSlotManager
import sound.SoundManager as MessageUtils
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.BaseBindingDelegate
import app.localtask.LocalTaskCompletedMessage
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as Strings
import analytics.EventReporter as EventTracker
import util.DisplayUtils
import com.obnelia.mobile.ui.core.R
import eventbus.EventSubscriber as EventBusCore
import eventbus.ServiceManager as EventBusProvider
import app.dialog.EventReporter as EventPoster
import app.money.TaskManagerImpl
import app.permission.ToastUtils as ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

class RewardDialogFragment : BaseBindingDelegate<LoadingBindings.Binding>() {

    private val viewModel by viewModels<AdViewModel>()
    /**
     * Stays null until setupViews parses the argument, and may stay null if parsing yields
     * nothing; the coin then falls back to 0 and the delegate receives null.
     */
    private var config: WalletItemData? = null

    private val soundPlayer by lazy { MessageUtils() }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getDimAmount(): Float = 0.85f

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingBindings.Binding = LoadingBindings.Binding.inflate(inflater, container, false)

    override fun setupViews() {

        // When arguments is null, parseItem is called with null.
        config = parseItem(arguments?.getString(Strings.decode("", "")))

        viewModel.coinAmount.value = config?.coin ?: 0
        viewModel.adCount.value = WalletRepository.getAdCount()
        // The limit is fixed here; the confirm branch, both collectors and the task handler all
        // compare the count against it.
        viewModel.adLimit.value = 5

        // The span covers the last two characters of the whole string, so a ten-character title is
        // coloured from index 8 to 10.
        val text = SpannableString(getString(R.string.Cxx155Cxx7x))
        text.setSpan(
            ForegroundColorSpan(Color.parseColor(Strings.decode("", ""))),
            text.length - 2, // 注意下标应为完整文本计算
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.titleText.text = text

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener {
            // At or above the limit the dialog dismisses before passing config to the delegate;
            // below it, an event is posted and an ad is requested instead.
            if (viewModel.adCount.value >= viewModel.adLimit.value) {
                dismissAllowingStateLoss()
                delegate?.onWalletItemSelected(config)
            } else {
                EventTracker.postEvent(Strings.decode("", ""))

                callHostPanel()

                // The listener gets either an ad through showAd or a call to onFailure, and the
                // request is bound to this fragment's lifecycleScope.
                AdSlotManager.instance.checkIsComplete(2000, listener = object : AdListener {
                    override fun showAd(adFlyweight: AdShowable) {
                        // If the fragment has lost its activity, nothing is shown and callAffirm
                        // is not called.
                        activity?.let { parent ->
                            callAffirm()
                            // The ad is shown inside binding.layout rather than in a separate
                            // screen.
                            adFlyweight.show2(parent, binding.layout, object : AdCallback {
                                override fun onAdShown() {}

                                override fun onAdClosed() {
                                    // Closing an ad requests a new one for slot 1040, sized to the
                                    // screen width and to the dimension resource's height.
                                    AdSlotManager.instance.reloadAd(
                                        1040,
                                        DisplayUtils.getScreenWidth(parent),
                                        resources.getDimension(R.dimen.EEeeee05e).toInt())

                                }

                                // The error path repeats the onFailure handling: callAffirm
                                // followed by a report.
                                override fun onAdError(adError: AdError) {
                                    callAffirm()
                                    ToastHelper.report("", "", ToastHelper)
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
                                    // The count is not raised here; it changes only when the
                                    // LocalTaskCompletedMessage handler below rereads it.
                                    AdCore.checkStrings(
                                        "", "", uuid, "", "", adId, "", "", requestId)

                                    showHint(Strings.decode("", ""))

                                    // The ad's reporting fields are passed unchanged into
                                    // ServerTaskParams, except requestId, which only goes to
                                    // checkStrings.
                                    TaskManagerImpl.startTask(
                                        Strings.decode("", ""),
                                        ServerTaskParams(
                                            uuid,
                                            slotId,
                                            platformId,
                                            adId,
                                            price,
                                            adActivityTime
                                        )
                                    )

                                    val event = WalletEmpty()
                                    val bus = EventBusProvider.getViewModel(EventBusCore::class.java)
                                    val name = WalletEmpty::class.java.name
                                    EventPoster.post("", "", name, bus, name, event, 0L)
                                }
                            })
                        }
                    }

                    override fun onFailure() {
                        callAffirm()
                        ToastHelper.report("", "", ToastHelper)
                    }
                }, scope = lifecycleScope)
            }
        }

        // Collection runs only while the fragment is resumed and restarts on each resume. Progress
        // is a percentage, so a count of 3 with a limit of 5 gives 60.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.adCount.collect { newCount ->
                    binding.currentCountText.text = "$newCount"
                    binding.progressBar.progress = (
                        newCount * 100f / viewModel.adLimit.value.toFloat()
                    ).toInt()

                    // Reaching the limit plays one sound and relabels the confirm button; any
                    // lower count plays one of two sounds at random.
                    if (newCount >= viewModel.adLimit.value) {
                        soundPlayer.play(R.raw.B949hBhh3hh, 0)
                        binding.confirmButton.text =
                            Strings.decode("", "")
                    } else {
                        // The range is inclusive, so x is 1 or 2 and one of the branches always
                        // plays.
                        val x = (1..2).random()
                        if (x == 1) {
                            soundPlayer.play(R.raw.BBee205e0ee, 0)
                        } else if (x == 2) {
                            soundPlayer.play(R.raw.BBggggg6192, 0)
                        }
                    }
                }

            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This collector and the count collector both write the progress bar, each using
                // the other flow's current value, so a change to either flow redraws it.
                viewModel.adLimit.collect { newCount ->
                    binding.maxCountText.text = "/$newCount"
                    binding.progressBar.progress = (
                        viewModel.adCount.value * 100f / newCount.toFloat()
                    ).toInt()
                }
            }
        }

        // The count is reread from WalletRepository rather than incremented. With a limit of 5 and
        // a stored count of 2, the toast reports 3 remaining.
        val onTaskCompleted: (LocalTaskCompletedMessage) -> Unit = {

            viewModel.adCount.value = WalletRepository.getAdCount()

            if (viewModel.adCount.value >= viewModel.adLimit.value) {
                ToastHelper.report("", "", ToastHelper)
            } else {
                val remain = viewModel.adLimit.value - viewModel.adCount.value
                ToastHelper.showToast(
                    "${remain}个任务就能提现了哦～"
                )
            }
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        val bus = EventBusProvider.getViewModel(EventBusCore::class.java)
        val name = LocalTaskCompletedMessage::class.java.name
        // The handler is bound to this fragment and receives messages only while it is at least
        // STARTED, dispatched on Main.immediate.
        bus.observeEvent(this, name, state, immediate, false, onTaskCompleted)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sound player is released only on destroy; onPause merely pauses it, so it can play
        // again after a resume.
        soundPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        soundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // callAffirm also runs when the fragment resumes after a shown ad returns control.
        callAffirm()
    }
}
