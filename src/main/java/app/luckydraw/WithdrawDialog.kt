package app.luckydraw

import CashDialogBindings.WithdrawDialogBinding
import ad.core.AdEventListener as AdEventCallbacks
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ad.loader.AdSlotManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.config.AdRequestCallback
import app.config.BaseScreenActivity
import app.config.BaseViewBindingDialogFragment
import app.error.ApiError
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.money.TaskManagerImpl
import app.navigation.QuizViewModel
import app.navigation.WxLoginHelper
import app.permission.AdConfig2
import app.permission.instance
import app.permission.roundDouble
import analytics.EventReporter
import sound.SoundManager
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastHelper
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.EmpowerFragment
import app.wallet.withdraw.ItemMapper
import app.wallet.withdraw.LoadingDialogFragment2
import app.wallet.withdraw.WalletRepository
import app.wallet.withdraw.WithdrawCallback
import app.wallet.withdraw.WithdrawErrorCode
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createCashDialog
import app.settings.ChannelManager.getChannel
import kotlinx.coroutines.Dispatchers

class WithdrawDialog : BaseViewBindingDialogFragment<WithdrawDialogBinding>(),
    DialogCallbacks {

    /**
     * Wallet entry decoded in setupViews from the JSON argument that newInstance writes, and read
     * again through getWalletItem when the withdrawal is sent; it must be non-null by then,
     * because that call site uses !!.
     */
    private var walletItem: CacheEntry? = null

    /**
     * Click handlers and animator callbacks live here as functions that take the dialog
     * explicitly, and they reach its binding and walletItem through the two accessors below.
     */
    companion object {

        private fun getBinding(dialog: WithdrawDialog): WithdrawDialogBinding {
            return dialog.binding
        }

        private fun getWalletItem(dialog: WithdrawDialog): CacheEntry? {
            return dialog.walletItem
        }

        /**
         * Writes the animator's current value to both axes, so the withdraw button scales evenly;
         * with pulseAnimator the value moves between 1.0 and 0.9 and back.
         */
        private fun applyPulseScale(dialog: WithdrawDialog, animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            getBinding(dialog).withdrawButton.scaleX = value
            getBinding(dialog).withdrawButton.scaleY = value
        }

        /**
         * One animated value drives scale and alpha together, so the coin starts at 0.3 size and
         * 0.3 opacity and ends at 1.0; the overshoot interpolator pushes the value briefly past
         * 1.0 before it settles.
         */
        private fun applyEntranceFrame(dialog: WithdrawDialog, animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            getBinding(dialog).coinImage.scaleX = value
            getBinding(dialog).coinImage.scaleY = value
            getBinding(dialog).coinImage.alpha = value
        }

        /**
         * dismissAllowingStateLoss lets the close button work even after the host's state has been
         * saved, where a plain dismiss would throw.
         */
        private fun onCloseClicked(dialog: WithdrawDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        /**
         * A logged-in user gets a loading dialog whose dismissListener requests an ad for slot
         * 2000, and only the ad's report callback sends the withdrawal. A user who is not logged
         * in gets either the EmpowerFragment consent step or an immediate auth request, depending
         * on the channel.
         */
        private fun onWithdrawClicked(dialog: WithdrawDialog, view: View) {
            if (UserSessionManager.isLoggedIn()) {
                dialog.showHint(StringDecoder.decode("", ""))

                // showAd runs only when the loading dialog calls it through dismissListener;
                // nothing in this method calls it directly.
                val adRequester = object : AdRequestCallback {
                    override fun showAd(activity: FragmentActivity) {
                        // Passing the dialog's lifecycleScope ties the ad request to the dialog,
                        // so the request is cancelled once that lifecycle is destroyed.
                        AdSlotManager.instance.requestAds(
                            2000,
                            listener = object : AdListener {
                                override fun onAdLoaded(adFlyweight: AdShowable) {
                                    activity?.let { act ->
                                        val container = getBinding(dialog).adContainer
                                        adFlyweight.show2(
                                            act,
                                            container,
                                            object : AdEventCallbacks {
                                                override fun onAdShown() {
                                                }

                                                override fun onAdClosed() {
                                                }

                                                // If the ad fails while showing, no withdrawal is
                                                // requested; the user only sees the error toast.
                                                override fun onAdError(adError: ApiError) {
                                                    dialog.callCloseDismiss()
                                                    ToastHelper.showErrorToast(
                                                        "",
                                                        "",
                                                        AdConfig2.instance
                                                    )
                                                }

                                                // The withdrawal is requested from this callback and
                                                // nowhere else, so the cash-out depends on the ad
                                                // reaching its report stage.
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
                                                        "", "", uuid, "", "", adId, "", "", requestId
                                                    )

                                                    // walletItem is dereferenced with !!, which throws
                                                    // if setupViews could not decode an entry from the
                                                    // arguments.
                                                    WalletRepository.instance.requestWithdraw(
                                                        getWalletItem(dialog)!!,
                                                        object : WithdrawCallback {
                                                            override fun onWithdrawResult(
                                                                withdrawErrorCode: WithdrawErrorCode,
                                                                withdrawItemData: CacheEntry
                                                            ) {

                                                                // Any code other than SUCCESS takes the else branch,
                                                                // which closes the dialog and shows an error toast
                                                                // without a cash dialog.
                                                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                                                    dialog.callCloseDismiss()

                                                                    // This uses the dialog's own activity, not the ad's.
                                                                    // If the dialog is already detached, it is null, the
                                                                    // cash dialog is skipped, and the dismissal below
                                                                    // still runs.
                                                                    val activity = dialog.activity
                                                                    activity?.let {
                                                                        // The amount returned in withdrawItemData is divided
                                                                        // by the task center's scale and then passed through
                                                                        // roundDouble(1). For example, an amount of 300 with
                                                                        // a scale of 100 gives 3, and that number's string
                                                                        // form is shown.
                                                                        val cashValue =
                                                                            withdrawItemData.amount /
                                                                                    TaskManagerImpl.instance.taskCenter.getScale()
                                                                        val cashDialog =
                                                                            createCashDialog(cashValue.roundDouble(1).toString())
                                                                        cashDialog.show(
                                                                            it.supportFragmentManager,
                                                                            StringDecoder.decode("", "")
                                                                        )
                                                                    }

                                                                    // This runs after the cash dialog has been shown, so
                                                                    // the result dialog replaces this one rather than
                                                                    // stacking under it.
                                                                    dialog.dismissAllowingStateLoss()
                                                                } else {
                                                                    dialog.callCloseDismiss()

                                                                    ToastHelper.showErrorToast(
                                                                        "",
                                                                        "",
                                                                        AdConfig2.instance
                                                                    )
                                                                    dialog.dismissAllowingStateLoss()
                                                                }
                                                            }
                                                        }
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }

                                // When the ad fails to load, only callCloseDismiss and a toast
                                // run. Unlike the withdrawal result paths,
                                // dismissAllowingStateLoss is not called here.
                                override fun onFailure() {
                                    dialog.callCloseDismiss()

                                    ToastHelper.showErrorToast("", "", AdConfig2.instance)
                                }
                            },
                            scope = dialog.lifecycleScope
                        )
                    }
                }

                // The loading dialog goes on the activity's fragment manager. requireActivity
                // throws if this dialog is detached at click time.
                val loadingDialog = LoadingDialogFragment2()
                loadingDialog.dismissListener = adRequester
                loadingDialog.show(
                    dialog.requireActivity().supportFragmentManager,
                    StringDecoder.decode("", "")
                )
                // Preloading is started after the loading dialog is shown, on the same slot id
                // 2000 that showAd later requests.
                AdSlotManager.instance.preloadAd(2000)
            } else {
                // The consent fragment is shown only when the channel differs from the decoded
                // value; otherwise auth starts at once.
                if (getChannel() != StringDecoder.decode("", "")) {

                    val empowerFragment = EmpowerFragment()
                    empowerFragment.empowerListener = object : EmpowerFragment.EmpowerListener {
                        // On confirm, the event is reported, auth starts from the consent
                        // fragment's activity, and the consent fragment is dismissed. The cast
                        // throws if that activity is not a BaseScreenActivity.
                        override fun onConfirm() {
                            EventReporter.sendEvent(
                                StringDecoder.decode("", "")
                            )
                            WxLoginHelper.instance.sendAuthRequest(empowerFragment.requireActivity() as BaseScreenActivity)
                            empowerFragment.dismissAllowingStateLoss()
                        }

                        // Cancelling dismisses the consent fragment without starting any login.
                        override fun cancel() {
                            empowerFragment.dismissAllowingStateLoss()
                        }
                    }
                    empowerFragment.show(
                        dialog.requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }else{
                    // Same cast precondition as above, but here the activity comes from the
                    // withdraw dialog itself.
                    WxLoginHelper.instance.sendAuthRequest(dialog.requireActivity() as BaseScreenActivity)
                }
            }
        }

        /**
         * The entry is stored as JSON in the arguments Bundle, which the fragment manager keeps
         * across recreation; setupViews reads it back under the same decoded key.
         */
        fun newInstance(walletItemData: CacheEntry): WithdrawDialog {
            return WithdrawDialog().apply {
                arguments = Bundle().apply {
                    putString(
                        StringDecoder.decode("", ""),
                        ItemMapper.toJson(walletItemData).toString()
                    )
                }
            }
        }

    }

    override fun onPrimaryAction() {
        callCloseDismiss()
    }

    /**
     * Closes the dialog and also shows the error toast, whereas the primary action only closes it.
     */
    override fun onSecondaryAction() {
        callCloseDismiss()

        ToastHelper.showErrorToast("", "", AdConfig2.instance)
    }

    override fun onDismiss2() {
    }

    override fun initData() {
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Order matters here. walletItem must be decoded first because the value label and the later
     * withdraw click both rely on it; then come the event subscription, the animators, and the
     * login-dependent artwork.
     */
    override fun setupViews() {

        // The argument string may be null, for example when the dialog is created without
        // newInstance; what fromJson returns in that case decides whether walletItem is null.
        walletItem = ItemMapper.fromJson(arguments?.getString(StringDecoder.decode("", "")))
        // If walletItem is null, null != 0 is true and the default of 30 is used; with a scale of
        // 10 the label reads "3.0". An amount of 500 with a scale of 100 gives "5.0". An amount of
        // exactly 0 leaves the layout's own text in place.
        if (walletItem?.amount != 0){
            binding.valueText.text = (((walletItem?.amount
                ?:30) ).toFloat() /TaskManagerImpl.instance.taskCenter.getScale()).toString()
        }

        // Passes login results posted on the event bus on to the login helper
        ServiceManager.getService(EventSubscriber::class.java)
            .subscribe(
                this@WithdrawDialog,
                QuizViewModel::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { intent: QuizViewModel ->
                activity?.let { WxLoginHelper.instance.handleAuthResponse(it as BaseScreenActivity,intent,this@WithdrawDialog) }
            }

        // The pulse is configured to swing from 1.0 down to 0.9 and back without end, because
        // REVERSE with INFINITE repeats never stop on their own.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { applyPulseScale(this@WithdrawDialog, it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // The 300 ms entrance starts immediately, so the coin image is already animating when the
        // dialog first appears.
        val entranceAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { applyEntranceFrame(this@WithdrawDialog, it) }
            interpolator = OvershootInterpolator()
            duration = 300
        }
        entranceAnimator.start()

        binding.closeButton.setOnClickListener { view -> onCloseClicked(this@WithdrawDialog, view) }
        // Login state is read once, here, to pick the artwork, button background and sound.
        // onWithdrawClicked checks it again at click time, so the two checks can disagree if login
        // happens while the dialog is open.
        if (UserSessionManager.isLoggedIn()){
            binding.topImage.setImageResource(R.drawable.B383sBs8sss)
            binding.bottomImage.setImageResource(R.drawable.B552hBhh0hh)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.EE383ccccc8)

            SoundManager.play(R.raw.Att7Att237t)
        }else{
            binding.topImage.setImageResource(R.drawable.B380c2Bcccc)
            binding.bottomImage.setImageResource(R.drawable.B8ii873iiBi)
            binding.withdrawButton.background = resources.getDrawable(R.drawable.E7w95wwwwE)

            SoundManager.play(R.raw.Att11ttt3A)
        }
        // The withdraw listener is attached last, after the appearance has been chosen for the
        // current login state.
        binding.withdrawButton.setOnClickListener { view -> onWithdrawClicked(this@WithdrawDialog, view) }

    }

    /**
     * attachToRoot is false, so inflating here does not add the view to the container; attaching
     * it is left to the caller.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawDialogBinding {
        return WithdrawDialogBinding.inflate(inflater, container, false)
    }
}
