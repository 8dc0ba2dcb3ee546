/*
 * Supplies a base activity that sets up its screen in onCreate, handles widget-click and shortcut
 * extras from the launching intent, and reports lifecycle analytics. onCreate calls
 * createBinding() and sets the binding root as the content view, then applies orientation,
 * consumes the intent action and runs four no-op set-up hooks in a fixed order. The hint, primary
 * and remittance dialogs are lazy fragments, so each activity instance reuses one of each. Each
 * show method skips a dialog that is already added, and each dismiss method uses
 * state-loss-tolerant dismissal. onResume stamps resumeTimestamp and onPause reports the elapsed
 * time since then.
 */
package app.config

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import analytics.EventReporter
import events.EventNameBuilder
import app.permission.DebugFlag
import app.permission.resolveBooleanStyleAttr
import app.progress2.HintDialogFragment
import app.progress2.LoadingDialog
import app.progress2.RemittanceDialog
import app.progress2.TransparentDialog
import app.text2.StringDecoder as Strings
import app.widget.WidgetProvider
import app.settings.ChannelManager
import shortcuts.ShortcutHelper

/**
 * Base activity that wires analytics, dialogs and orientation helpers.
 */
abstract class BaseScreenActivity : AppCompatActivity() {
    open fun getOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    open fun isImmersiveScreen(): Boolean = false

    /**
     * Read lazily from the launching intent with a default of 0, and 0 means onCreate skips
     * WidgetProvider.handleClick.
     */
    private val extraIntValue: Int by lazy { intent.getIntExtra(Strings.decrypt("", ""), 0) }

    private val hintDialogInstance: HintDialogFragment by lazy { HintDialogFragment() }
    fun getPrimaryDialog(): BaseViewBindingDialogFragment<out ViewBinding> = primaryDialogInstance

    /**
     * The channel check runs once, on first access, so the dialog type is fixed for the activity's
     * lifetime.
     */
    private val primaryDialogInstance: BaseViewBindingDialogFragment<out ViewBinding>
            by lazy { if (ChannelManager.getChannel() == Strings.decrypt("", "")) TransparentDialog() else LoadingDialog() }

    fun getExtraInt() = extraIntValue
    fun getHintDialog(): HintDialogFragment = hintDialogInstance


    private val secondaryDialogInstance: RemittanceDialog by lazy {
        RemittanceDialog()
    }
    fun getSecondaryDialog(): RemittanceDialog = secondaryDialogInstance

    abstract fun getScreenName(): String
    abstract fun getAnalyticsTracker(): AnalyticsTracker

    /** The screen's binding; its root becomes the content view. */
    abstract val binding: ViewBinding
    /**
     * Defaults to the abstract binding; a subclass can override it to build the view another way,
     * since onCreate only calls this.
     */
    open fun createBinding(): ViewBinding = binding

    /** Read-only forms of [getScreenName] and [getAnalyticsTracker] for code that reads them as properties. */
    @get:JvmName("screenNameValue")
    val screenName: String get() = getScreenName()
    @get:JvmName("analyticsTrackerValue")
    val analyticsTracker: AnalyticsTracker get() = getAnalyticsTracker()


    @JvmField
    var resumeTimestamp: Long = 0
    fun showHint(hintText: String = "") = showHintIn(hintText, supportFragmentManager)

    fun showHintIn(
        hintText: String = "",
        fragmentManager: FragmentManager
    ) {
        // The text is set before the add check, so a hint that is already showing receives the new
        // text without a second show.
        getHintDialog().setHint(hintText)
        fragmentManager.findFragmentByTag(Strings.decrypt("", ""))
        // Showing a fragment that is already added throws, so the isAdded guard lets callers call
        // this repeatedly.
        if (!getHintDialog().isAdded) {
            getHintDialog().show(fragmentManager, Strings.decrypt("", ""))
        }
    }

    fun showHintRes(hintTextRes: Int) {
        showHintResIn(hintTextRes, supportFragmentManager)
    }

    fun showHintResIn(hintTextRes: Int, fragmentManager: FragmentManager) {
        val hintText = getString(hintTextRes)
        showHintIn(hintText, fragmentManager)
    }

    fun showPrimaryDialog() {
        if (getPrimaryDialog().isAdded) return
        getPrimaryDialog().show(supportFragmentManager, Strings.decrypt("", ""))
    }

    fun showSecondaryDialog() {
        if (getSecondaryDialog().isAdded) return
        getSecondaryDialog().show(supportFragmentManager, Strings.decrypt("", ""))
    }

    fun dismissPrimaryDialog() {
        if (getPrimaryDialog().isAdded)
            // dismissAllowingStateLoss lets this run after onSaveInstanceState, where a plain
            // dismiss would throw.
            getPrimaryDialog().dismissAllowingStateLoss()
    }
    /** The name some dialogs close the loading panel by. */
    fun dismissDialog() = dismissPrimaryDialog()

    fun dismissHintDialog() {
        getHintDialog().takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    // The names CoinHomeActivity uses: the loading (primary) dialog while an ad loads, the hint, a toast
    fun showRewardAdCallback() = showPrimaryDialog()
    fun hideLoading() = dismissPrimaryDialog()
    fun closeDialog() = dismissHintDialog()
    fun showToast(text: String?) = app.permission.ToastUtils.showToast(text)
    // CoinWidgetActivity's names: the loading (primary) dialog while an ad loads, a toast
    fun showLoading() = showPrimaryDialog()
    fun dismissLoading() = dismissPrimaryDialog()
    fun showToastRes(text: String?) = showToast(text)

    /**
     * Makes the status bar transparent and sets its icon appearance.
     */
    fun setupStatusBar(dark: Boolean = false, fitSys: Boolean = false) {
        // Passing false lets content draw behind the transparent status bar; dark = true makes the
        // icons dark for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, fitSys)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            show(WindowInsetsCompat.Type.statusBars())
            isAppearanceLightStatusBars = dark
        }
    }

    /** View set-up hooks, called once the content view is set; subclasses override the one they use. */
    open fun initViews() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun setupScreen() {}


    private fun applyOrientation() {

        // Only on API 26 exactly, and only when resolveBooleanStyleAttr() is true, is no fixed
        // orientation requested; Android 8.0 rejects such requests from translucent activities.
        val isTransparentAndroid8 =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O &&
                    resolveBooleanStyleAttr()
        if (isTransparentAndroid8) return
        requestedOrientation = getOrientation()
    }

    /**
     * Handles a prefixed action passed in the launching intent.
     */
    private fun consumeIntentAction() {
        // A missing extra returns early; only values that start with the decoded prefix are used,
        // and the prefix is stripped before they go to ShortcutHelper.
        val action = intent.getStringExtra(Strings.decrypt("", "")) ?: return
        if (action.startsWith(Strings.decrypt("", ""))) {
            ShortcutHelper.onShortcutClicked(this, action.removePrefix(Strings.decrypt("", "")))
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // This runs before super.onCreate, so the widget click is handled before any view exists.
        if (getExtraInt() != 0)
            WidgetProvider.handleClick(this, getExtraInt())

        window.decorView

        super.onCreate(savedInstanceState)

        if (isAnalyticsEnabled()) {
            EventReporter.reportCreate(EventNameBuilder.build(getScreenName(), "_create"))
        }

        // The content view must be set before the hooks below, because they work on the binding's
        // views.
        setContentView(createBinding().root)
        applyOrientation()
        consumeIntentAction()
        initViews()
        initView()
        setupViews()
        setupScreen()
    }

    override fun onResume() {
        super.onResume()
        // This is re-evaluated on every resume, so a changed DebugFlag takes effect when the
        // screen returns.
        if (DebugFlag.debugEnabled)
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // onPause subtracts this value, so a screen resumed at 10000 ms and paused at 13500 ms
        // reports a duration of 3500 ms.
        resumeTimestamp = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            EventReporter.reportResume(EventNameBuilder.build(getScreenName(), "_show"))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled()) {
            EventReporter.reportPause(
                EventNameBuilder.build(getScreenName(), "_hide"),
                SystemClock.elapsedRealtime() - resumeTimestamp
            )
        }
    }


    /**
     * A subclass returns false to suppress all four lifecycle events: create, show, hide and back.
     */
    open fun isAnalyticsEnabled(): Boolean = true
    override fun onBackPressed() {
        // The event is reported after super, so it is still sent even when super finishes the
        // activity.
        super.onBackPressed()
        if (isAnalyticsEnabled()) {
            EventReporter.reportBack(EventNameBuilder.build(getScreenName(), "_back"))
        }
    }
}
