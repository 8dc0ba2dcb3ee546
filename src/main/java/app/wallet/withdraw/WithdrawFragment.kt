package app.wallet.withdraw

import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.core.ParamCheck
import ad.loader.AdListener
import ads.dialog.AdDialogHelper
import analytics.EventReporter
import app.account.UserSessionManager as UserInfoRepository
import app.config.BaseScreenActivity
import app.config.VersionCheckCallback
import app.dialog.AdReporter
import app.dialog.RemainingTriesDialog
import app.dialog.WithdrawAmountDialog
import app.error.ApiError
import app.money.TaskManagerImpl
import app.navigation.WxLoginHelper
import app.progress2.SpinnerDialogFragment
import app.reward.task.ServerTaskParams
import android.os.Build
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obnelia.mobile.ui.core.createCoinDialog
import app.conduct.AppContext
import databinding.FragmentWithdrawBinding
import kotlinx.coroutines.launch
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import app.permission.ToastUtils

class WithdrawFragment : Fragment() {

    private lateinit var binding: FragmentWithdrawBinding

    private val loadingDialog by lazy { SpinnerDialogFragment() }

    // =========================
    // Entry
    // =========================
    private fun checkWithdrawEligibility() {
        lifecycleScope.launch {
            val userSession = UserInfoRepository.instance

            if (userSession.dayCount >= 7) {
                if (userSession.isLoggedIn) {
                    // 已登录
                    WithdrawAmountDialog().apply {
                        show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    }
                } else {
                    EmpowerFragment().apply {
                        setEmpowerListener(DialogCallback(this))
                        show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    }
                }
            } else {
                // 未满 7 天
                RemainingTriesDialog().apply {
                    dismissListener = VersionGateListener(this@WithdrawFragment)
                    show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                }
            }
        }
    }

    fun requestPinWidget() {
    }

    private fun showCoinReward(coinNum: Int) {
        lifecycleScope.launch {
            val dialog = createCoinDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            AdDialogHelper.showDialog(
                "",
                "",
                manager,
                "",
                "",
                dialog,
                manager
            )
        }
    }

    // =========================
    // Ad flow
    // =========================
    fun showInterstitialAd() {
    }

    fun hideLoading() {}

    private fun refreshProgressBar() {
    }

    fun showMessage(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    class AdShowListener(
        private val fragment: WithdrawFragment,
    ) : AdListener {

        override fun showAd(adFlyweight: AdShowable) {
            fragment.hideLoading()

            val activity = fragment.requireActivity()
            val fl: FrameLayout = fragment.binding.adContainer
            adFlyweight.show2(activity, fl, AdEventListener(fragment))
        }

        override fun onFailure() {
            ToastUtils.show("", "", AppContext)
            fragment.hideLoading()
        }
    }

    class AdEventListener(
        private val fragment: WithdrawFragment,
    ) : AdEventCallback {

        override fun onAdShown() {
        }

        override fun onAdClosed() {
        }

        override fun onAdFailed(adError: ApiError) {
            ToastUtils.show("", "", AppContext)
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

            fragment.hideLoading()
            fragment.showMessage(StringDecoder.decode("", ""))

            val taskManager = TaskManagerImpl.instance
            taskManager.startTask(
                StringDecoder.decode("", ""),
                ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
            )

            val event = WalletEmpty()
            val service = ServiceManager.instance.create(EventSubscriber::class.java)
            val name = WalletEmpty::class.java.name

            // The event class name is passed both as key and as type name
            AdReporter.reportEvent(
                "",
                "",
                name,
                service,
                name,
                event,
                0L
            )
        }
    }

    class DialogCallback(
        private val fragment: EmpowerFragment,
    ) : EmpowerFragment.EmpowerListener {

        override fun onConfirm() {
            EventReporter.sendEvent(StringDecoder.decode("", ""))
            val wxManager = WxLoginHelper
            wxManager.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    class DialogDismissListener(
        private val fragment: WithdrawFragment,
        private val option: AdOptionFragment,
    ) : AdOptionFragment.OptionListener {

        override fun onOptionSelected() {
            fragment.showInterstitialAd()
            option.dismissAllowingStateLoss()
        }

        override fun cancel() {
            WalletRepository.instance.enableDebugMode()
            fragment.refreshProgressBar()
            option.dismissAllowingStateLoss()
        }
    }

    // =========================
    // Version gate
    // =========================
    class VersionGateListener(private val fragment: WithdrawFragment) : VersionCheckCallback {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onActivityReady(activity: FragmentActivity) {
            if (!WalletRepository.instance.isAutoConfigEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }

}
