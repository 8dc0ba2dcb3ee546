package app.navigation

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.account.DialogCallbacks
import app.account.UserSessionManager
import app.permission.ToastUtils as ToastHelper
import analytics.EventReporter
import app.config.AppConfigManager
import app.config.BaseScreenActivity
import app.permission.AdConfig2
import app.permission.AppContextHolder
import app.progress2.RatingDialog
import app.text2.StringDecoder
import app.permission.ToastUtils as ToastUtils2
import com.obnelia.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat authentication helper.
 * Responsible for creating the WeChat API, sending authorization requests and handling their results.
 */
object WxLoginHelper {
    var authState: String? = null

    // The WeChat app id AppInitializer sets; read when the server config holds none
    var appId: String? = null
    private val authScopeKey = StringDecoder.decode("", "")
    private var loginFragment: RatingDialog? = null

    // Lazily read the WeChat app id from the config
    private val lazyAccessToken: String? by lazy {
        val config = AppConfigManager.getConfig()
        config?.accessToken
    }

    // Get the WeChat app id
    fun getAccessToken(): String? {
        return lazyAccessToken ?: appId
    }

    // Lazily create the WeChat API instance
    private val lazyWxApi: IWXAPI? by lazy {
        val token = getAccessToken()
        token?.let {
            WXAPIFactory.createWXAPI(AppContextHolder.appContext!!, it, false)
        }
    }

    // Get the WeChat API instance
    fun getWxApi(): IWXAPI? {
        return lazyWxApi
    }

    // Send the WeChat auth request
    fun sendAuthRequest(activity: BaseScreenActivity? = null) {
        // Check whether the WeChat client is installed
        val isInstalled = getWxApi()?.isWXAppInstalled ?: false

        if (isInstalled) {
            // Show the login fragment when an activity is given
            if (activity != null) {
                showLoginFragment(activity)
            }

            // Create and send the auth request
            val authReq = SendAuth.Req().apply {
                scope = StringDecoder.decode("", "")
                state = authState
            }

            // Send the auth request
            getWxApi()?.sendReq(authReq)
            ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)
        } else {
            // WeChat is not installed
            ToastHelper.showToast(
                "",
                "",
                AdConfig2
            )
        }
    }

    // Handle the WeChat auth response
    fun handleAuthResponse(
        activity: BaseScreenActivity,
        message: QuizViewModel,
        loginCallback: DialogCallbacks?
    ) {
        // Reject responses whose state does not match the request
        if (message.state != authState) {
            dismissLoginFragment()
            ToastUtils2.showToastRes(R.string.CnCn7nn591n)
            loginCallback?.onSecondaryAction()
            return
        }
        when (message.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Authorization succeeded
                val code = message.code
                if (code != null) {
                    UserSessionManager.login(
                        activity.lifecycleScope,
                        1, code,
                        object : DialogCallbacks {
                            override fun onRetry() {
                            }

                            override fun onPrimaryAction() {
                                EventReporter.reportEvent(StringDecoder.decode("", ""))
                                ToastUtils2.showToastRes(R.string.CrrrC3408rr)
                                loginCallback?.onPrimaryAction()
                                dismissLoginFragment()
                            }

                            override fun onSecondaryAction() {
                                EventReporter.reportEvent(StringDecoder.decode("", ""))
                                loginCallback?.onSecondaryAction()
                                dismissLoginFragment()
                                ToastUtils2.showToastRes(R.string.CnCn7nn591n)
                            }

                            override fun onDismiss2() {
                            }
                        })
                } else {
                    dismissLoginFragment()
                    ToastUtils2.showToastRes(R.string.CnCn7nn591n)
                }
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // Authorization denied
                dismissLoginFragment()
                ToastUtils2.showToastRes(R.string.CnC864nnn2n)
                loginCallback?.onRetry()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // User canceled
                dismissLoginFragment()
                ToastUtils2.showToastRes(R.string.Cmm72Cmmm8)
                loginCallback?.onDismiss2()
            }

            else -> {
                dismissLoginFragment()
                ToastUtils2.showToastRes(R.string.CnCn7nn591n)
                loginCallback?.onSecondaryAction()
            }
        }
    }

    // Display the login fragment
    fun showLoginFragment(activity: BaseScreenActivity) {
        if (loginFragment == null) {
            loginFragment = RatingDialog()
        }
        if (loginFragment?.isAdded == true) {
            loginFragment?.dismissAllowingStateLoss()
        }
        loginFragment?.show(
            activity.supportFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    // The forms other screens call
    @JvmStatic val instance get() = this

    object Companion {
        val instance get() = WxLoginHelper
    }

    fun login(activity: BaseScreenActivity) = sendAuthRequest(activity)

    /** The block form CoinHomeActivity gives: the block runs once the login succeeds. */
    fun handleAuthResponse(activity: BaseScreenActivity, message: QuizViewModel, onLoggedIn: () -> Unit) =
        handleAuthResponse(activity, message, object : ActionHandler {
            override fun nextAction() = onLoggedIn()
        })

    /** The login callback as WithdrawFragment writes it: told the login's success or failure. */
    interface OnWxEmpoweredListener : DialogCallbacks {
        fun onSuccess()
        fun onFailed()
        override fun onPrimaryAction() = onSuccess()
        override fun onSecondaryAction() = onFailed()
    }

    /** A login callback that goes on with the page's next step once the login succeeds. */
    interface ActionHandler : DialogCallbacks {
        fun nextAction()
        override fun onPrimaryAction() = nextAction()
        override fun onSecondaryAction() {}
    }

    fun handleLoginEvent(activity: BaseScreenActivity, message: QuizViewModel, loginCallback: DialogCallbacks?) =
        handleAuthResponse(activity, message, loginCallback)
    fun handle(activity: BaseScreenActivity, message: QuizViewModel, loginCallback: DialogCallbacks?) =
        handleAuthResponse(activity, message, loginCallback)
    fun handle(activity: BaseScreenActivity, message: QuizViewModel, onLoggedIn: () -> Unit) =
        handleAuthResponse(activity, message, onLoggedIn)

    // Dismiss the login fragment
    private fun dismissLoginFragment() {
        if (loginFragment?.isAdded == true) {
            loginFragment?.dismissAllowingStateLoss()
        }
    }


}
