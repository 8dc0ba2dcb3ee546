/*
 * A full-screen-blocking, one-pixel dialog fragment loads an ad from slot 2000 and shows it inside
 * its binding layout. When that ad reports, the task for taskUuid is started with the ad's
 * details. The fragment then waits for a LocalTaskCompletedMessage with the same task position. It
 * either shows one more ad from adSlot before rewarding, or rewards at once. Every reward goes
 * through grantCoins, which opens the coin dialog and closes this fragment, while load failures
 * and errors close it without a reward.
 */
package app.dialog

import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import ad.core.AdCore
import ad.loader.AdManager2
import ads.dialog.AdDialogHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.permission.ToastUtils as ToastHelper
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardCallback
import app.money.TaskManagerImpl
import app.permission.AdConfig2
import app.reward.task.ServerTaskParams
import com.obnelia.mobile.ui.core.createCoinTaskDialog
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.permission.ToastUtils

class RewardAdDialog3 : BaseBindingDialogFragment<CashDialogBindings.Binding>(), AdListener,
    AdEventListener, RewardCallback {

    /**
     * Replaced in setupViews by the value stored through newInstance; it filters completion
     * messages and keys startTask.
     */
    private var taskUuid = app.text2.StringDecoder.decode("", "")
    /**
     * Nothing in this class assigns adSlot, so while it stays null a completed task is rewarded
     * without the extra ad.
     */
    var adSlot: Int? = null

    override fun onAdShown() {}
    override fun onAdClosed() {}
    /**
     * Passing this fragment as the event listener routes the ad's report to onAdReported below,
     * which starts the task.
     */
    override fun onAdLoaded(ad: AdShowable) {
        callAffirm()
        ad.show2(requireActivity(), binding.layout, this)
    }

    /**
     * No ad for slot 2000: the dialog closes before any task is started.
     */
    override fun onFailure() {
        callAffirm()
        dismissAllowingStateLoss()
    }

    override fun onAdError(error: ApiError) {
        ToastHelper.report("", "", ToastUtils)
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.showToast(app.text2.StringDecoder.decode("", ""))

        // Closes through the host callback first, then removes this fragment even if its state was
        // already saved.
        callCloseDismiss()
        dismissAllowingStateLoss()
    }

    override fun onReward(rewardCoinNumber: Long) {
        // toInt keeps only the low 32 bits of the coin count.
        grantCoins(rewardCoinNumber.toInt())
    }

    override fun setupViews() {
        taskUuid = arguments?.getString(app.text2.StringDecoder.decode("", ""))
            ?: app.text2.StringDecoder.decode("", "")

        // Outside touches and back presses are both blocked, so only the ad, reward and error
        // paths can close the dialog.
        setOutsideTouchCancelable(false)
        isCancelable = false

        callHostPanel()

        // The outcome of this request arrives in onAdLoaded or onFailure above.
        AdSlotManager.getInstance().requestAds(2000, 0, 0, this, lifecycleScope)

        // When this task completes, show an ad first if one is ready, then grant the reward
        ServiceManager.EventSubscriberFactory.getSubscriber(EventSubscriber::class.java)
            .subscribe<LocalTaskCompletedMessage>(this, state = Lifecycle.State.STARTED) { message ->
                if (message.taskPosition != taskUuid) return@subscribe

                // Readiness is checked first, so a slot without a loaded ad falls through to the
                // immediate reward.
                if (adSlot != null && AdSlotManager.getInstance().isAdReadySized(adSlot!!, 0, 0)) {
                    AdSlotManager.getInstance()
                        .requestAds(adSlot!!, 0, 0, object : AdListener {
                            override fun onFailure() {}
                            override fun onAdLoaded(ad: AdShowable) {
                                // launchWhenResumed holds the show until the fragment is resumed,
                                // because it needs requireActivity and binding.
                                lifecycleScope.launchWhenResumed {
                                    ad.show2(
                                        requireActivity(), binding.layout, object : AdEventListener {
                                            override fun onAdShown() {}
                                            override fun onAdClosed() {}
                                            override fun onAdError(error: ApiError) {}
                                            override fun onAdReported(
                                                uuid: String,
                                                slotId: Int,
                                                platformId: Int,
                                                adId: String,
                                                price: Long,
                                                adActivityTime: Long,
                                                requestId: String
                                            ) {
                                                AdCore.ParamCheck.checkStrings(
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
                                                // Coins are granted only after this second ad
                                                // reports, using the reward carried by the matching
                                                // message.
                                                grantCoins(message.taskReward)
                                            }
                                        })
                                }
                            }

                        }, lifecycleScope)
                } else {
                    grantCoins(message.taskReward)
                }
            }
    }

    private fun grantCoins(coinNum: Int) {
        // Runs when the fragment is resumed, so a reward arriving while it is paused is shown
        // after it resumes.
        lifecycleScope.launchWhenResumed {
            val showDialog = createCoinTaskDialog(coinNum)
            showDialog.setOnRewardListener(rewardListener)
            showDialog.setDismissListener2(dismissListener)
            // The listener now belongs to the coin dialog, and this fragment no longer holds it.
            dismissListener = null
            // The activity's manager is used because this fragment dismisses itself right after,
            // and the coin dialog must outlive it.
            val manager = requireActivity().supportFragmentManager
            AdDialogHelper.showDialog("", "", manager, "", "", showDialog, manager)

            callAffirm()
            callCloseDismiss()
            dismissAllowingStateLoss()
        }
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
        showHint(app.text2.StringDecoder.decode("", ""))

        // Starting the task with the ad's identifiers and price is what later produces the
        // completion message the subscriber waits for.
        TaskManagerImpl.instance.startTask(
            taskUuid,
            ServerTaskParams(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    companion object {
        /**
         * The task position is kept in arguments, so it survives fragment recreation and is read
         * back in setupViews.
         */
        fun newInstance(taskPosition: String) = RewardAdDialog3().apply {
            arguments = Bundle().apply {
                putString(app.text2.StringDecoder.decode("", ""), taskPosition)
            }
        }
    }

    override fun isAnalyticsEnabled(): Boolean = false
    override fun getDimAmount(): Float = 0F
    override fun getScreenName(): String = app.text2.StringDecoder.decode("", "")
    /**
     * A one-pixel size together with zero dim keeps the dialog window practically invisible while
     * it hosts the ad.
     */
    override fun getWidth(): Int = 1
    override fun getHeight(): Int = 1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CashDialogBindings.Binding =
        CashDialogBindings.Binding.inflate(inflater, container, false)
}
