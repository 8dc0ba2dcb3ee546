/*
 * Runs a daily check-in screen where the user signs in for streak days and watches rewarded ads to
 * raise a stored amount. setupViews wires the buttons and grid clicks, fills the counters from
 * SignInStreak, feeds view-model flows into the grid and the message flipper, and starts a dialog
 * chain: countdown dialog, then reward dialog, then confirm-amount dialog. Every reward path goes
 * through showRewardAd, which checks streak state, shows a loading dialog, requests an ad and runs
 * its callback once the ad reports. afterSignIn then toggles the amount dialog and refreshes the
 * texts. Persistent flags and the amount live in SettingsStore; streak counters live in
 * SignInStreak.
 */
package app.checkin

import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdManager2
import analytics.EventReporter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import animation.startUntilDestroyed
import app.config.BaseScreenActivity
import app.config.DismissListener
import app.error.ApiError
import app.text2.StringDecoder
import CashDialogBindings.CheckInBinding
import preference.SettingsStore
import flip.MessageFlipAdapter
import app.permission.ToastUtils
import app.permission.WindowHelper
import format.BigDecimalFmt
import com.obnelia.mobile.ui.core.R
import kotlin.random.Random

class CheckInActivity : BaseScreenActivity() {

    companion object {
        @JvmStatic fun launch(context: Context) {
            context.startActivity(Intent(context, CheckInActivity::class.java))
        }
    }

    private val viewModel: PageGridViewModel by viewModels()
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getAnalyticsTracker(): PageGridViewModel = viewModel

    private val adapter = SignInAdapter(this)
    override val binding: CheckInBinding by lazy { CheckInBinding.inflate(layoutInflater) }

    override fun setupViews() {
        WindowHelper.setStatusBar(this, Color.parseColor(StringDecoder.decode("", "")), false)

        binding.watchAdButton.setOnClickListener { onWatchAdClick(it) }
        binding.updateButton.setOnClickListener { onUpdateClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Only items in state 1 start a day sign-in; markPending runs after the ad reward fires,
        // not at tap time, so a failed or closed ad leaves the item unchanged.
        adapter.onItemClick = {
            EventReporter.reportEvent(StringDecoder.decode("", ""))
            if (it.state == 1) signInForDay(it.index) {
                adapter.markPending(it)
            }
        }

        binding.recyclerView.adapter = adapter

        val credit = SignInStreak.daysUntilExpiry().toString()
        binding.signDaysText.text = getString(R.string.sign_in_days,credit)

        val remainingString = SignInStreak.currentRemaining().toString()
        binding.countText.text = getString(R.string.remaining_times,remainingString)

        observeFlipMessages()

        showFirstTimeDialog()

        startTitleAnimation()

        // Collection runs while the activity is at least CREATED; each emitted list is handed to
        // addAll as is.
        lifecycleScope.launchWhenCreated {
            viewModel.itemsFlow.collect {
                adapter.addAll(it)
            }
        }
        viewModel.refreshStates()
    }


    /**
     * Scale goes 1 → 0.8 → 1 over 800 ms and restarts forever; startUntilDestroyed receives this
     * activity as owner so the loop is bound to it.
     */
    private fun startTitleAnimation() {
        ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { updateBounceScale(it) }
            startUntilDestroyed(this@CheckInActivity)
        }
    }

    private fun updateBounceScale(it: ValueAnimator) {
        val scale = it.animatedValue as Float
        binding.watchAdButton.scaleX = scale
        binding.watchAdButton.scaleY = scale
        binding.countText.scaleX = scale
        binding.countText.scaleY = scale
    }


    private fun onWatchAdClick(it: View) {
        EventReporter.reportEvent(StringDecoder.decode("", ""))
        showRewardAd(true) { afterSignIn() }
    }

    private fun onUpdateClick(it: View) {
        showUpdateDialog()
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    /**
     * The gap is measured against a fixed 10,000; with a stored amount of 2,500, diff is 7,500 and
     * the progress is 2,500 / 100 = 25, so an amount of 10,000 gives progress 100.
     */
    private fun updateRewardText() {
        val amount =  SettingsStore.instance().getLong(StringDecoder.decode("", ""), 0)
        val diff = 10_000L - amount
        val ruArret = BigDecimalFmt.build((SignInStreak.formatMoney(diff)), (""))
        val diffText = getString(R.string.reward_gap, ruArret)
        binding.rewardText.text = SignInStreak.highlightRewardText(this,R.color.reward_highlight,diffText,ruArret)
        binding.amountText.text = SignInStreak.formatMoney(amount)
        binding.progressBar.progress = (amount / 100).toInt()
        val remainingString = SignInStreak.currentRemaining().toString()
        binding.countText.text = getString(R.string.remaining_times,remainingString)
    }

    private fun observeFlipMessages() {
        lifecycleScope.launchWhenCreated {
            // Each names emission builds a fresh flip adapter; Random.nextInt(2, 20) yields 2 to
            // 19 inclusive, one independent value per name.
            viewModel.namesFlow.collect { names ->
                val adapter = MessageFlipAdapter(this@CheckInActivity).apply {
                    val list = names.map { name ->
                        val randomAmount = Random.nextInt(2, 20)
                        this@CheckInActivity.getString(R.string.flip_message,name,randomAmount.toString())
                    }
                    setItems(list)
                }
                binding.flipper.setAdapter(adapter)
                binding.flipper.startFlipping()
            }
        }
    }

    /**
     * The order is toggle the amount dialog, optionally consume one remaining count, then refresh
     * texts; day sign-ins pass false so they do not consume a count.
     */
    private fun afterSignIn(minusCnt: Boolean = true) {
        toggleDialog()
        if (minusCnt) SignInStreak.consumeRemaining()
        updateRewardText()
    }

    /**
     * A day already stored in the digit list shows a toast and skips the ad entirely; otherwise
     * the day is appended only inside the reward callback.
     */
    private fun signInForDay(day: Int, changeUi: () -> Unit) {
        val days = SignInStreak.readDayDigits()
        if (days.contains(day)) {
            ToastUtils.show(StringDecoder.decode("", ""))
            return
        }
        showRewardAd {
            SignInStreak.appendSignDay(day)
            afterSignIn(false)
            changeUi()
        }
    }

    /**
     * isSign is true only from the watch-ad button, so that path skips the stored-remaining check,
     * while day sign-ins and the confirm dialog (both using the default false) are blocked when
     * nothing is stored; an expired streak blocks all of them.
     */
    private fun showRewardAd(isSign:Boolean = false, onRewarded: () -> Unit) {
        if (SignInStreak.isExpired()) {
            ToastUtils.show(StringDecoder.decode("", ""))
            return
        }
        if(!SignInStreak.hasStoredRemaining() && !isSign){
            ToastUtils.show(StringDecoder.decode("", ""))
            return
        }

        showPrimaryDialog()
        AdManager2.getInstance().requestAds(2000, listener = object : AdListener {
            override fun onAdLoaded(adFlyweight: AdShowable) {
                adFlyweight.show2(this@CheckInActivity, binding.scrollView, object : AdEventCallback {
                    // On ad error only the loading dialog is closed; onRewarded is not called, so
                    // no state changes.
                    override fun onAdError(adError: ApiError) {
                        dismissPrimaryDialog()
                    }
                    override fun onAdShown() {}
                    override fun onAdClosed() {
                        dismissPrimaryDialog()
                        // Closing stores the current time in milliseconds under a settings key;
                        // this happens independently of whether onAdReported fired.
                        SettingsStore.instance().putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
                    }

                    override fun onAdReported(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String,
                    ) {
                        ParamCheck.checkStrings("", "", uuid, "", "", adId, "", "", requestId)
                        // The reward callback is driven by the report event, not by closing, so
                        // sign-in and count changes follow the ad's reporting callback.
                        onRewarded()
                    }
                })
            }

            override fun onFailure() {
                dismissPrimaryDialog()
            }
        })
    }

    private fun showFirstTimeDialog() {
        // On first launch the countdown dialog cannot be cancelled, and the flag is set right
        // after show rather than on dismiss, so a later launch skips it even if the dialog never
        // finished.
        val hasRewarded = SettingsStore.instance().getBoolean(StringDecoder.decode("", ""), false)
        if (!hasRewarded) {
            val countdownDialog = CountdownDialog()
            countdownDialog.isCancelable = false
            countdownDialog.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    showRewardDialog()
                }
            }
            countdownDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            SettingsStore.instance().putBoolean(StringDecoder.decode("", ""), true)
            // The countdown start and the remaining-count reset happen only on this first launch.
            SignInStreak.startCountdown()
            SignInStreak.resetRemaining()
        }else{
            showRewardDialog()
        }
    }

    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // With counts left, leaving waits for VideoCountDialog to be dismissed before finishing;
        // otherwise the screen finishes at once.
        val remaining = SignInStreak.hasRemaining()
        if (remaining) {
            VideoCountDialog().apply {
                setOnDismiss { finish() }
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            finish()
        }
    }

    private fun showRewardDialog() {
        // Same one-time pattern as the countdown dialog: shown once with the flag written
        // immediately, and in both branches it ends in showUpdateDialog(true).
        if (!SettingsStore.instance().getBoolean(StringDecoder.decode("", ""), false)) {
            val dialog = AutoDismissDialog().apply {
                dismissListener = object : DismissListener {
                    override fun onDismiss(activity: FragmentActivity) {
                        showUpdateDialog(true)
                    }
                }
            }
            dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
            SettingsStore.instance().putBoolean(StringDecoder.decode("", ""), true)
        }else{
            showUpdateDialog(true)
        }
    }

    /**
     * Held across toggles so the same AmountDialog can be dismissed on the next toggle.
     */
    private var dialogFragment : AmountDialog? = null
    /**
     * needUpdate is true only from the startup dialog chain, where dismissing refreshes the reward
     * text; the update button passes false. Confirming runs the ad without isSign, so afterSignIn
     * consumes one count.
     */
    private fun showUpdateDialog(needUpdate: Boolean = false) {
        val dialog = ConfirmAmountDialog()
        dialog.onConfirm = {
            showRewardAd {
                afterSignIn()
            }
        }
        dialog.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                if(needUpdate)updateRewardText()
            }
        }
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    // Closes the amount dialog when it is showing, otherwise opens it
    private fun toggleDialog() {
        // The reference is cleared only when this method dismisses the dialog; if the user closes
        // it another way, the old fragment stays and is shown again on the next call.
        if(dialogFragment != null && dialogFragment?.dialog?.isShowing == true){
            dialogFragment?.dismiss()
            dialogFragment = null

        }else{
            if(dialogFragment == null){
                dialogFragment = AmountDialog()
            }
            // The listener is replaced on every show, so dismissing always refreshes the reward
            // text.
            dialogFragment?.dismissListener = object : DismissListener {
                override fun onDismiss(activity: FragmentActivity) {
                    updateRewardText()
                }
            }
            dialogFragment?.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }
}
