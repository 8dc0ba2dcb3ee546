/*
 * Shows a coin reward screen in a transparent window and can turn it into a rewarded-ad flow whose
 * outcome is reported through events. Callers launch it with `start`, which packs the coin count,
 * the doubling flag, the task position and the first-loading flag into intent extras that
 * `initView` reads back. `refreshRewardView` draws the amount and button text, and on a first
 * loading it requests an ad with this activity as listener. When an ad is reported, the ad
 * callbacks hand its details to the task manager. A later task-completed event relaunches the
 * screen with the added reward. `finish` posts the reward message and queues a promo popup.
 */
package app.wallet.withdraw

import eventbus.EventSubscriber
import eventbus.ServiceManager
import databinding.RewardActivityBinding
import app.permission.ToastUtils
import ad.core.AdEventListener
import ad.core.AdShowable
import ad.loader.AdListener
import ad.loader.AdSlotManager
import app.config.AnalyticsTracker
import app.config.BaseScreenActivity
import app.error.ApiError
import app.localtask.LocalTaskCompletedMessage
import app.money.RewardMessage
import app.money.TaskManagerImpl
import app.permission.AdConfig2
import app.reward.task.ServerTaskParams
import app.text2.StringDecoder as StringCipher
import com.obnelia.mobile.ui.core.R
import util.DisplayUtils
import app.permission.setGone
import app.permission.show
import app.config.BaseViewModel
import app.permission.WindowHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Acts as its own `AdListener` for the full ad loaded with `loadAd`, separate from the anonymous
 * listener used for the banner in `initView`.
 */
class RewardAdActivity : BaseScreenActivity(), View.OnClickListener, AdListener {

    /**
     * Whether the action button offers doubling; `onClick` and `finish` both branch on it, so it
     * must be current before either runs.
     */
    private var needDouble: Boolean = false
    private var coins: Int = 0
    /**
     * When true, the screen loads an ad at once instead of showing the banner, and `finish` posts
     * no reward.
     */
    private var isFirstLoading = false
    /**
     * Set only by the close button, so that `handleDoubleReward` finishes rather than loading
     * another ad.
     */
    private var closedByUser = false
    private var finishing = false

    private val viewModel by viewModels<BaseViewModel>()

    override val binding: RewardActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RewardActivityBinding.inflate(layoutInflater)
    }

    private var taskPosition: String = ""

    /**
     * Reads the extras before touching views, because `refreshRewardView` depends on `coins`,
     * `needDouble` and `isFirstLoading` being set.
     */
    override fun initView() {
        WindowHelper.setTransparent(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Each extra falls back to false, 0 or the decoded default when the intent or the key is
        // absent.
        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringCipher.decode("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false
        // Doubling is only offered once the reward reaches the threshold
        needDouble = if (coins < COIN_THRESHOLD) false else needDouble


        binding.closeButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // Must run after the threshold check so the button text matches the final `needDouble`,
        // e.g. 80 coins always gives the non-doubling text.
        refreshRewardView(needDouble)

        // The banner ad in `adFrame` is requested only on a normal launch; the frame is hidden
        // again on error or once the ad is reported.
        if (!isFirstLoading) {
            AdSlotManager.getLazyInstance().requestAds(
                1040,
                DisplayUtils.getScreenWidth(this@RewardAdActivity),
                resources.getDimension(R.dimen.EEeeee05e).toInt(),
                object : AdListener {
                    override fun onAdLoaded(adFlyweight: AdShowable) {
                        AdConfig2.show(binding.adFrame)
                        adFlyweight.show2(
                            this@RewardAdActivity,
                            binding.adFrame,
                            object : AdEventListener {
                                override fun onAdShown() {}

                                override fun onAdClosed() {}

                                override fun onAdError(adError: ApiError) {
                                    AdConfig2.setGone(binding.adFrame)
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
                                    AdConfig2.setGone(binding.adFrame)
                                }
                            }
                        )
                    }

                    override fun onFailure() {
                    }
                },
                lifecycleScope
            )
        }

        // The subscription is bound to this activity at STARTED on the main dispatcher, and
        // `launchWhenResumed` delays the work until the screen is resumed.
        ServiceManager.EventSubscriberFactory.get(EventSubscriber::class.java).subscribe(
            this,
            LocalTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { it: LocalTaskCompletedMessage ->
            lifecycleScope.launchWhenResumed {
                delay(600)
                // Adds the completed task's reward to the current amount, e.g. 150 plus 50 gives
                // 200 for the relaunched screen.
                coins += it.taskReward
                // The branch only chooses the needDouble argument; the relaunch always gets the
                // default `isFirstLoading` of false, so the new screen takes the normal path.
                if (isFirstLoading) {
                    start(this@RewardAdActivity, true, coins, StringCipher.decode("", ""))
                } else {
                    start(this@RewardAdActivity, false, coins, StringCipher.decode("", ""))
                }
                finish()
            }
        }
    }

    override fun getScreenName(): String = StringCipher.decode("", "")

    override fun getAnalyticsTracker(): AnalyticsTracker = viewModel

    /**
     * Shows the loaded full ad in `adContainer`; an ad error falls back through
     * `handleBackPressed`.
     */
    override fun onAdLoaded(adFlyweight: AdShowable) {
        adFlyweight.show2(this@RewardAdActivity, binding.adContainer, object : AdEventListener {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
            }

            override fun onAdError(adError: ApiError) {
                handleBackPressed()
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
                showHint(StringCipher.decode("", ""))
                // Starts the task for `taskPosition` with the reported ad details, which is what
                // can later produce the task-completed event handled in `initView`.
                TaskManagerImpl.instance.startTask(
                    taskPosition,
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

        })
    }

    /**
     * A failed load is treated the same way as an ad error.
     */
    override fun onFailure() {
        handleBackPressed()
    }

    /**
     * Stores the flag before drawing, so callers can reset doubling and redraw in one call.
     */
    private fun refreshRewardView(needDouble: Boolean) {
        this.needDouble = needDouble
        if (isFirstLoading) {
            binding.progressView.visibility = View.INVISIBLE
        }
        // Amounts from the threshold upward are divided by 10000 before formatting, e.g. 25000
        // coins passes 2.5 to the format.
        val coinsJe: String = if (coins >= COIN_THRESHOLD) {
            String.format(StringCipher.decode("", ""), coins.toFloat() / 10000)
        } else {
            StringCipher.decode("", "")
        }
        val ss = SpannableString(coinsJe)
        // Enlarges the text up to the first space to 25 dp and leaves the rest at the view's size.
        ss.setSpan(
            AbsoluteSizeSpan(25, true),
            0,
            coinsJe.indexOf(" "),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.coinsText.text = ss
        if (this.needDouble) {
            binding.actionButton.setText(R.string.BllBlll5878)
        } else {
            binding.actionButton.setText(R.string.Dpp723ppp0D)
        }
        // On a first loading, every redraw also shows the hint and starts a new ad load.
        if (isFirstLoading) {
            showHint(StringCipher.decode("", ""))
            AdSlotManager.getLazyInstance().loadAd(2000, listener = this)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            closedByUser = true
            finish()
        } else if (v == binding.actionButton) {
            // When doubling is offered, the action button starts an ad; otherwise it closes the
            // screen, and `finish` then posts the reward.
            if (needDouble) {
                handleDoubleReward()
            } else {
                finish()
            }
        }
    }

    /**
     * Dismisses the hint, then either drops doubling and redraws on a normal screen, or shows a
     * message and closes on a first loading.
     */
    private fun handleBackPressed() {
        dismissHintDialog()
        if (!isFirstLoading) {
            ToastUtils.show(StringCipher.decode("", ""))
            this.needDouble = false
            refreshRewardView(false)
        } else {
            ToastUtils.show(StringCipher.decode("", ""))
            finish()
        }
    }

    /**
     * A user close always wins. Otherwise, while `finishing` is false, it shows the hint and
     * requests the ad with this activity as listener.
     */
    private fun handleDoubleReward() {
        if (closedByUser) {
            finish()
        } else if (!finishing) {
            finishing = false
            showHint(StringCipher.decode("", ""))
            AdSlotManager.getLazyInstance().loadAd(2000, listener = this)
        } else {
            return
        }
    }

    override fun finish() {
        // The reward is posted only when it is not waiting on doubling, is positive and the screen
        // is not a first loading. This applies to both the close and the action paths.
        if (!needDouble && coins > 0 && !isFirstLoading) {
            ServiceManager.EventSubscriberFactory.get(EventSubscriber::class.java)
                .post(RewardMessage::class.java.name, RewardMessage(coins), 0L)
        }
        super.finish()
        if (!needDouble && !isFirstLoading) {
            // Runs 200 ms after `super.finish()` on the main looper, so the popup goes to
            // whichever activity is on top at that time.
            Handler(Looper.getMainLooper()).postDelayed({
                PromoPopup.showOnTopActivity(
                    R.mipmap.A3xAxx477xx,
                    R.mipmap.A404vAv8vvv,
                    R.string.Cu2877uCuuu,
                    R.string.Cff2780Cfff,
                    null
                )
            }, 200L)
        }
    }

    companion object CompanionObject {

        @JvmField
        val EXTRA_NEED_DOUBLE = StringCipher.decode("", "")
        @JvmField
        val EXTRA_COINS = StringCipher.decode("", "")
        @JvmField
        val EXTRA_TASK_POSITION = StringCipher.decode("", "")
        @JvmField
        val EXTRA_FIRST_LOADING = StringCipher.decode("", "")
        /**
         * Minimum coin amount for doubling and for the numeric amount format in
         * `refreshRewardView`.
         */
        const val COIN_THRESHOLD: Int = 100

        /**
         * A null context makes this a no-op. `isFirstLoading` defaults to false for callers that
         * omit it.
         */
        fun start(
            context: Context?,
            needDouble: Boolean,
            coins: Int,
            taskPosition: String,
            isFirstLoading: Boolean = false
        ) {
            context?.apply {
                val intent = Intent(this, RewardAdActivity::class.java)
                // A non-activity context has no task to start into, so a new task is requested.
                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(EXTRA_COINS, coins)
                intent.putExtra(EXTRA_NEED_DOUBLE, needDouble)
                intent.putExtra(EXTRA_TASK_POSITION, taskPosition)
                intent.putExtra(EXTRA_FIRST_LOADING, isFirstLoading)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
        }
    }

}
