package login

import app.about.AppInfoViewModel
import app.account.DialogCallbacks
import app.account.UserInfoListener
import app.account.UserSessionManager
import app.permission.ToastUtils as ErrorReporter
import ad.loader.AdSlotManager
import ad.strategy.AdStrategyFetcher
import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import binding.WxLoginBinding
import com.obnelia.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config.AppConfigManager
import app.config.BaseScreenActivity
import util.DisplayUtils
import app.progress2.LoadingDialog
import eventbus.ServiceManager as EventHub
import eventbus.EventSubscriber
import kotlinx.coroutines.Dispatchers
import app.navigation.QuizViewModel
import neo.android.ctscroge.tjb.main.MainActivity
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as Toaster
import ui.showToastRes
import app.permission.WindowHelper

class WxLoginActivity : BaseScreenActivity(), DialogCallbacks, UserInfoListener {

    override val binding: WxLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WxLoginBinding.inflate(layoutInflater)
    }

    /** Permission request code. */
    private val permissionRequestCode = 12113

    /** WeChat API instance. */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, AppConfigManager.config?.appId, false)
    }

    /** Loading dialog shown until the permission request completes. */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }

    val viewModel: AppInfoViewModel by viewModels()
    override fun getAnalyticsTracker() = viewModel

    override fun setupViews() {
        // Enable full screen mode
        WindowHelper.setFullScreen(this, true)

        // Register event subscriber for WeChat auth response
        EventHub.create(EventSubscriber::class.java)
            .subscribe<QuizViewModel>(
                owner = this,
                key = QuizViewModel::class.java.name,
                state = Lifecycle.State.CREATED,
                dispatcher = Dispatchers.Main.immediate,
                sticky = false
            ) { handleAuthResponse(it) }

        // Setup click listener for WeChat login button
        binding.loginButton.setOnClickListener { 
            if (wxApi.isWXAppInstalled) {
                showHintRes(R.string.Cpp19ppp0C)

                val req = SendAuth.Req()
                req.scope = Strings.decode("", "")
                req.state = Strings.decode("", "")
                wxApi.sendReq(req)
            } else {
                ErrorReporter.showError("", "", Toaster)
            }
        }

        // Slide-in animation for login button
        ValueAnimator.ofFloat(DisplayUtils.getScreenWidth(this).toFloat(), 0F).apply {
            addUpdateListener { onSlideAnimationUpdate(this) }
            duration = 500
            start()
        }
    }

    /**
     * Updates login button position during slide animation.
     */
    private fun onSlideAnimationUpdate(animator: ValueAnimator) {
        binding.loginButton.translationX = animator.animatedValue as Float
    }

    /**
     * Called when user info is received after successful login.
     * Fetches initial data and displays loading dialog.
     */
    override fun onUserInfoReceived(userInfo: GetUinfo.GetUserInfoResp) {
        dismissHintDialog()

        // Fetch ad strategy and preload ad
        AdStrategyFetcher.fetchStrategy({}, {})
        AdSlotManager.lazyInstance.preloadAd(2000)

        // Show loading dialog
        loadingDialog.show(supportFragmentManager, Strings.decode("", ""))

        // Request permissions before entering the main screen
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Strings.decode("", ""),
                Strings.decode("", "")
            ),
            permissionRequestCode
        )
    }

    override fun onNotLoggedIn() {
        dismissHintDialog()
        ErrorReporter.showError("", "", Toaster)
    }

    override fun onPrimaryAction() {
        dismissHintDialog()

        UserSessionManager.fetchUserInfo(lifecycleScope, this)
        showHintRes(R.string.CC470yyy3yy)
    }

    override fun onDismiss2() {
        // Do nothing
    }

    override fun onSecondaryAction() {
        dismissHintDialog()
        ErrorReporter.showError("", "", Toaster)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun onRetry() {
    }

    /**
     * Handles WeChat auth response including error codes.
     *
     * WeChat Error codes:
     * - 0: Success
     * - -4: Auth denied
     * - -2: User cancelled
     * - Other codes: generic error
     */
    private fun handleAuthResponse(message: QuizViewModel) {
        if (message.type != Strings.decode("", "")) {
            R.string.Tthy0yT0220T6Y.showToastRes()
            return
        }

        when (message.errCode) {
            // Success
            BaseResp.ErrCode.ERR_OK -> {
                showHintRes(R.string.B383sBs8sss)

                if (message.code != null) {
                    // Complete login with the auth code
                    UserSessionManager.login(lifecycleScope, 1, message.code!!, this)
                } else {
                    dismissHintDialog()
                    R.string.Tthy0yT0220T6Y.showToastRes()
                }
            }

            // User cancelled
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissHintDialog()
                R.string.BBB27TTyXTBT.showToastRes()
            }

            // Auth denied
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissHintDialog()
                R.string.CC9ToCYoE9quUaZ.showToastRes()
            }

            else -> {
                dismissHintDialog()
                // Show generic error for unknown WeChat error codes
                R.string.Tthy0yT0220T6Y.showToastRes()
            }
        }
    }

    /**
     * Handles permission request result.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionRequestCode) {
            // Dismiss loading dialog
            try {
                loadingDialog.dismissAllowingStateLoss()
            } catch (_: Exception) {
                // Ignore dialog dismiss errors
            }

            // Navigate to main activity
            val mainIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(mainIntent)
        }
    }
}
