package app.wallet.withdraw

import ad.core.AdEventCallback
import ad.core.AdShowable
import ad.loader.AdListener
import ads.dialog.AdDialogHelper
import analytics.EventReporter
import app.permission.ToastUtils as ToastHelper
import app.config.BaseScreenActivity
import app.wallet.withdraw.LoadingBindings
import app.dialog.EventReporter as DialogEventReporter
import app.error.ApiError
import app.money.TaskManagerImpl
import app.navigation.WxLoginHelper
import app.permission.ToastUtils
import app.progress2.SpinnerDialogFragment
import app.reward.task.ServerTaskParams
import eventbus.EventSubscriber
import eventbus.ServiceManager
import app.text2.StringDecoder
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.obnelia.mobile.ui.core.createCoinDialog

class CoinWidgetActivity : BaseScreenActivity() {

    object AdSessionFactory : () -> SpinnerDialogFragment {
        override fun invoke(): SpinnerDialogFragment {
            return SpinnerDialogFragment()
        }
    }

    class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke(): ViewBinding {
            val inflater = activity.layoutInflater
            return LoadingBindings.inflate(inflater)
        }
    }

    class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        // Falls back to the activity's default extras when no producer is given or it yields none
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }


    private fun showCoinAdDialog(coinNum: Int) {
        val adDialog = createCoinDialog(coinNum)
        val manager = supportFragmentManager
        AdDialogHelper.showDialog(
            "", "",
            manager, "", "",
            adDialog, manager
        )
    }


    class EmpowerConfirmListener(
        private val fragment: EmpowerFragment
    ) : EmpowerFragment.EmpowerListener {
        override fun onConfirm() {

            EventReporter.trackEvent(StringDecoder.decode("", ""))
            WxLoginHelper.instance.sendAuthRequest(fragment.requireActivity() as BaseScreenActivity)
            fragment.dismissAllowingStateLoss()

        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    class DismissingAdCallback(
        private val activity: CoinWidgetActivity,
        private val showSheet: Boolean
    ) : AdEventCallback {

        override fun onAdReported(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            if (showSheet) {
                activity.showWalletSheetFor()
            }
        }

        override fun onAdClosed() {
            activity.getDialog().dismissAllowingStateLoss()
        }

        override fun onAdShown() {
        }
        override fun onAdError(adError: ApiError) {
        }

    }


    class AdShowCallback(
        private val activity: CoinWidgetActivity
    ) : AdListener {
        override fun onAdReady(adFlyweight: AdShowable) {
            activity.dismissPrimaryDialog()
            val container = activity.binding.adContainer
            adFlyweight.show2(
                activity,
                container,
                AdDisplayCallback(activity)
            )
        }

        override fun onFailure() {
            ToastHelper.showError("", "", ToastUtils.instance)
            activity.dismissPrimaryDialog()
        }

        class AdDisplayCallback(
            private val activity: CoinWidgetActivity
        ) : AdEventCallback {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
            }

            override fun onAdError(adError: ApiError) {
                ToastHelper.showError(
                    "",
                    "",
                    ToastUtils.instance
                )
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
                activity.dismissPrimaryDialog()
                activity.showHint(StringDecoder.decode("", ""))
                TaskManagerImpl.instance.startTask(
                    StringDecoder.decode("", ""),
                    ServerTaskParams(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )

                val walletEmpty = WalletEmpty()
                val subscriber = ServiceManager.EventSubscriberFactory.getSubscriber(EventSubscriber::class.java)
                val name = WalletEmpty::class.java.name
                DialogEventReporter.reportEvent(
                    "", "",
                    name, subscriber, name, walletEmpty, 0L
                )
            }
        }
    }
}
