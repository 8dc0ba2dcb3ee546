/*
 * Shows a daily sign-in dialog with a day grid, where the user claims today's sign-in by watching
 * a rewarded ad. setupViews wires the grid, the close and claim buttons, a subscription to local
 * task completion messages and a banner ad request. A claim runs onRetryClicked, then
 * requestRewardAd, then showRewardedAd, whose completion callback runs advanceCounter. State is
 * shared through SignInPrefs (the day count and the signed-today mark), and the clickable state of
 * actionImage blocks repeat requests.
 */
package app.reward2

import ad.core.AdShowCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.cash.FragmentRewardBinding
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.localtask.LocalTaskCompletedMessage
import app.money.TaskManagerImpl
import app.permission.AppUtils
import app.permission.ViewUtils
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder
import app.permission.ToastUtils
import com.obnelia.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment2 : BaseViewBindingDialogFragment<FragmentRewardBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): RewardDialogFragment2 {
            return RewardDialogFragment2()
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached, so first use must come
     * after attachment.
     */
    private val adapter: SignInAdapter by lazy { SignInAdapter(requireContext()) }
    /**
     * Four columns; with the span lookup below, positions 0–3 fill row one, and 4, 5 and the
     * two-wide item 6 fill row two.
     */
    private val layoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 4) }
    /**
     * Read from SignInPrefs on first access and then kept for this instance, so later writes by
     * advanceCounter do not change it.
     */
    private val rewardFlag: Boolean by lazy { SignInPrefs.isSignedToday() }

    override fun getScreenName(): String = StringDecoder.decode("","")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRewardBinding {
       return FragmentRewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        dialog?.window?.setType(98)
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) 2 else 1
            }
        }
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        // An already-signed day shows the done image and drops the click listener; otherwise the
        // claim image routes taps to onRetryClicked.
        if (isRewardEnabled()){
            binding.actionImage.setImageResource(R.drawable.ic_sign_in_done)
            binding.actionImage.setOnClickListener(null)
        }else{
            binding.actionImage.setImageResource(R.drawable.ic_sign_in_claim) // 待领取
            binding.actionImage.setOnClickListener { onRetryClicked(it) }
        }
        // The stored count sets the adapter's current day and is shown between two decoded text
        // parts.
        val current = SignInPrefs.getSignInCount()
        adapter.setCurrentDay(current)
        binding.countText.text = "${StringDecoder.decode("","")}$current${StringDecoder.decode("","")}"

        // Acts only on messages whose taskPosition equals the decoded key: it toasts, waits 2
        // seconds, then dismisses this dialog before opening the reward dialog with the message's
        // reward.
        val taskCompletedHandler: (LocalTaskCompletedMessage) -> Unit = { message ->
            if (message.taskPosition == StringDecoder.decode("","")) {
                ToastUtils.showToast(StringDecoder.decode("",""))
                lifecycleScope.launch {
                    delay(2_000)
                    dismissAllowingStateLoss()
                    showRewardDialog(message.taskReward)
                }
            }
        }
        // Bound to this fragment's lifecycle, delivered while at least STARTED on the main
        // dispatcher, and not sticky, so messages sent before subscribing are not replayed.
        ServiceManager.EventSubscriberFactory.getSubscriber(EventSubscriber::class.java).subscribe(
            this,
            LocalTaskCompletedMessage::class.java.name,
            state = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false,
            onEvent = taskCompletedHandler
        )

        loadBannerAd()

    }


    fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    /**
     * requestRewardAd sets actionImage non-clickable, so this check drops taps while a request is
     * in flight.
     */
    fun onRetryClicked(view: View) {
        if (view.isClickable){
            requestRewardAd()
        }

    }
    private fun showRewardDialog(reward: Int) {
        RewardDialogFragment.newInstanceWithReward(reward)
            .show(parentFragmentManager, StringDecoder.decode("",""))
    }


    /**
     * Already signed today gives a toast and no ad request; otherwise the button is disabled, and
     * only onAdError in showRewardedAd turns it back on.
     */
    private fun requestRewardAd() {
        if (isRewardEnabled()) {
            ToastUtils.showToast(StringDecoder.decode("",""))
            return
        }
        binding.actionImage.isClickable = false

        showRewardedAd {


            advanceCounter()
        }
    }

    private fun isRewardEnabled(): Boolean {
        return rewardFlag
    }

    /**
     * True only while the host activity is present and this fragment is neither being removed nor
     * detached; callbacks check it before touching views or granting the sign-in.
     */
    private fun isFragmentActive(): Boolean {
        return !AppUtils.isActivityGone(activity) && !isRemoving && !isDetached
    }

    private fun loadBannerAd() {
        // The banner width is taken from the banner_ad_height dimension and the height is passed
        // as 0.
        val slotId = 1041
        AdSlotManager.getLazyInstance().requestAds(
            slotId = slotId,
            adWidth = resources.getDimension(R.dimen.banner_ad_height).toInt(),
            adHeight = 0,
            listener = object : AdListener {
                override fun onAdLoaded(adFlyweight: AdShowable) {
                    // requireActivity throws if the fragment has already lost its activity, so
                    // this check relies on the callback arriving while attached.
                    val activityIsGone = AppUtils.isActivityGone(requireActivity())
                    if (activityIsGone) return
                    if (!isDetached && !isRemoving) {

                        ViewUtils.show(binding.adContainer)
                        val activity = requireActivity()
                        val container = binding.adContainer
                        adFlyweight.show2(activity, container, object : AdShowCallback {
                            override fun onAdShown()  {
                            }

                            override fun onAdClosed() {
                            }

                            override fun onAdError(error: ApiError) {
                                // A failed banner hides its container so no empty space stays in
                                // the dialog.
                                ViewUtils.setGone(binding.adContainer)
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
                                // After the string check, a reported banner also hides its
                                // container.
                                ParamCheck.checkStrings("",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,"","",
                                    requestId)
                                ViewUtils.setGone(binding.adContainer)
                            }
                        })
                    }
                }

                // A failed banner load leaves the container as it was.
                override fun onFailure() {

                }
            },
            scope = lifecycleScope
        )
    }


    /**
     * Requests a rewarded ad and calls onComplete either after the ad is reported or when no ad
     * loads, each time only if the fragment is still active.
     */
    private fun showRewardedAd(onComplete: () -> Unit) {
        val slotId = 2000
        // Runs before the request is made, while callAffirm runs 300 ms after the load either
        // succeeds or fails.
        callHostPanel()
        val AdShowCallback = object : AdShowCallback {
            override fun onAdShown() {

            }

            override fun onAdClosed() {
            }

            override fun onAdError(error: ApiError) {
                // Re-enables the claim button so the user can try again after an ad error.
                binding.actionImage.isClickable = true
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
                ParamCheck.checkStrings("",
                    "",
                    uuid,
                    "",
                    "",
                    adId,"","",
                    requestId)
                // The server task is started with the ad's report data before the local count
                // advances, and it is started even if the fragment is no longer active.
                TaskManagerImpl.startTask(
                    StringDecoder.decode("",""),
                    ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime),

                    )
                if (isFragmentActive()) {
                    onComplete()
                }
            }
        }
        val adListener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                // Launched on lifecycleScope, so the delayed callAffirm is cancelled if the
                // lifecycle ends within 300 ms.
                lifecycleScope.launch {
                    delay(300)
                    callAffirm()
                }
                // The loaded ad is shown in rewardAdContainer only while the fragment is active;
                // otherwise it is never shown.
                if (isFragmentActive()) {
                    adFlyweight.show2(
                        requireActivity(),
                        binding.rewardAdContainer,
                        flyweightShowCallback = AdShowCallback
                    )
                }
            }

            override fun onFailure() {
                lifecycleScope.launch {
                    delay(300)
                    callAffirm()
                }
                // No ad available: the reward is granted anyway
                if (isFragmentActive()) {
                    onComplete()
                }
            }
        }

        // Reserved height and top buffer keep their default values
        AdSlotManager.getLazyInstance().requestAds(
            slotId = slotId,
            listener = adListener,
            scope = lifecycleScope
        )
    }


    /**
     * Example: a stored count of 3 becomes 4, today is marked signed, and the grid and text show
     * day 4. actionImage stays non-clickable because nothing here turns it back on.
     */
    private fun advanceCounter() {
        val next = SignInPrefs.getSignInCount() + 1
        SignInPrefs.setSignInCount(next)
        SignInPrefs.markSignedToday()
        adapter.setCurrentDay(next)
        binding.countText.text = "${StringDecoder.decode("","")}$next${StringDecoder.decode("","")}"
    }


}
