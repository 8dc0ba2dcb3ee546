package app.config

import analytics.EventReporter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.permission.DebugFlag
import events.build

/**
 * Base dialog fragment supporting `ViewBinding`
 *
 * ```kotlin
 * class ProfileDialogFragment : BaseViewBindingDialogFragment<LayoutProfileDialogBinding>() {
 *     override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
 *         LayoutProfileDialogBinding.inflate(inflater, container, false)
 *
 *     override fun setupViews() {
 *         binding.apply {
 *             tvTitle.text = "Profile"
 *             btnClose.setOnClickListener { dismiss() }
 *             btnEdit.setOnClickListener {
 *                 dismiss()
 *                 findNavController().navigate(R.id.editProfileFragment)
 *             }
 *         }
 *     }
 *
 *     override fun getScreenName() = "profile_dialog"
 *
 *     override fun getWidth(): Int = (resources.displayMetrics.widthPixels * 0.90).toInt()
 * }
 * ```
 */
abstract class BaseViewBindingDialogFragment<VB : ViewBinding>(
    /** Makes the loading dialog a dialog shows while its ad loads (AdOverlayDialog passes createRewardDialog). */
    private val coreProvider: (() -> BaseViewBindingDialogFragment<*>)? = null
) : DialogFragment() {

    /** The loading dialog [coreProvider] makes, created on first use. */
    val coreDialog by lazy { coreProvider?.invoke() }

    /**
     * ViewBinding instance, initialized in onCreateView.
     */
    lateinit var binding: VB

    var dismissListener: DialogDismissListener? = null

    /**
     * Indicates if the binding has been initialized.
     */
    fun hasBinding(): Boolean = ::binding.isInitialized
    var affirmListener: AffirmListener? = null
    var closeDismissListener: DialogCloseDismissListener? = null

    fun setOnDialogDismissListener(onDialogDismissListener: DialogDismissListener?) {
        dismissListener = onDialogDismissListener
    }

    fun setOnAffirmListener(onAffirmListener: AffirmListener?) {
        affirmListener = onAffirmListener
    }

    fun setOnDialogCloseDismissListener(onDialogCloseDismissListener: DialogCloseDismissListener?) {
        closeDismissListener = onDialogCloseDismissListener
    }

    // The forms the dialog hub and the game screens set them by
    fun setCloseDismissListener2(listener: DialogCloseDismissListener?) = setOnDialogCloseDismissListener(listener)

    fun setDismissListener2(listener: DialogDismissListener?) = setOnDialogDismissListener(listener)

    fun setDismissListener(listener: ActivityReadyListener?) = setOnDialogDismissListener { listener?.onActivityReady(it) }

    fun setOnReadyListener(listener: dialog.ReadyListener?) = setOnDialogDismissListener { listener?.onReady() }

    fun callHostPanel() {
        (activity as? BaseScreenActivity)?.showPrimaryDialog()
    }

    fun showHintRes(hintTextRes: Int) {
        (activity as? BaseScreenActivity)?.showHintResIn(
            hintTextRes,
            this@BaseViewBindingDialogFragment.requireActivity().supportFragmentManager
        )
    }

    fun showHint(hintText: String = "") {
        (activity as? BaseScreenActivity)?.showHintIn(
            hintText,
            this@BaseViewBindingDialogFragment.requireActivity().supportFragmentManager
        )
    }

    fun callHostAction() {
        (activity as? BaseScreenActivity)?.showSecondaryDialog()
    }

    fun callCloseDismiss() {
        (activity as? BaseScreenActivity)?.dismissHintDialog()
    }

    fun callAffirm() {
        (activity as? BaseScreenActivity)?.dismissPrimaryDialog()
    }

    /** The names WithdrawFragment closes the loading panel ([callHostPanel]) by. */
    fun dismissHostPanel() = callAffirm()
    fun dismissAffirm() = callAffirm()

    /** The name WithdrawFragment sets [dismissListener] by. */
    var dismissCallback: DialogDismissListener?
        get() = dismissListener
        set(value) { dismissListener = value }

    // The forms some wallet dialogs use: the hint shown before a withdrawal, closing the hint.

    /** The dismiss listener written as an [ActivityReadyListener]: told the activity once the dialog is dismissed. */
    var activityReadyListener: ActivityReadyListener? = null
        set(value) {
            field = value
            dismissListener = value?.let { listener -> DialogDismissListener { listener.onActivityReady(it) } }
        }

    fun setDismissListener2(listener: ActivityReadyListener?) {
        activityReadyListener = listener
    }

    fun showToastMessage(text: String) = showHint(text)

    fun dismissDialog() = callCloseDismiss()

    /**
     * Inflates and returns the ViewBinding instance.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Logic for initializing views and event listeners.
     */
    open fun setupViews() {}

    /** Set-up hook some dialogs use instead of [setupViews]; called right after it. */
    open fun initTVContent() {}

    /**
     * Specifies the screen name for analytics.
     */
    abstract fun getScreenName(): String

    /** Read-only form of [getScreenName]. */
    @get:JvmName("screenNameValue")
    val screenName: String get() = getScreenName()

    open fun isAnalyticsEnabled(): Boolean {
        return getAnalyticsEnabled()
    }

    /** The name some dialogs override to turn analytics off; [isAnalyticsEnabled] answers by it. */
    open fun getAnalyticsEnabled(): Boolean = true

    /** Whether the dialog's window hides the status bar. Default: no. */
    open fun isFullScreen(): Boolean = false

    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled())
            EventReporter.reportHide(screenName.build("_hide"))
    }

    // -------------------------------------------------------------------------------------------------
    // Lifecycle Methods and Configuration
    // -------------------------------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        dialog?.window?.also {
            if (DebugFlag.debugEnabled) it.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            else it.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (isAnalyticsEnabled())
            EventReporter.reportShow(screenName.build("_show"))
    }

    /**
     * Window width. Default: MATCH_PARENT.
     */
    open fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Window height. Default: WRAP_CONTENT.
     */
    open fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    /** The names some dialogs override for the window size; they default to [getWidth] / [getHeight]. */
    open fun getDialogWidth(): Int = getWidth()
    open fun getDialogHeight(): Int = getHeight()

    /**
     * Window gravity. Default: CENTER.
     */
    open fun getGravity(): Int = Gravity.CENTER

    /**
     * Background opacity (dim). Default: 0.5f.
     */
    open fun getDimAmount(): Float = 0.5f

    /**
     * Animation style. Default: none.
     */
    open fun getAnimationStyle(): Int = 0

    /**
     * Window x offset. Default: 0.
     */
    open fun getXOffset2(): Int = 0

    /**
     * Window y offset. Default: 0.
     */
    open fun getYOffset2(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = dialog?.window
        window?.apply {
            val params = attributes
            params.width = getDialogWidth()
            params.height = getDialogHeight()
            params.gravity = getGravity()
            params.x = getXOffset2()
            params.y = getYOffset2()
            attributes = params
            setDimAmount(getDimAmount())
            if (getAnimationStyle() != 0) {
                setWindowAnimations(getAnimationStyle())
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (isFullScreen()) addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (isAnalyticsEnabled())
            EventReporter.reportCreate(screenName.build("_create"))
        setupViews()
        initTVContent()
    }

    /**
     * Set outside touch cancelability.
     */
    fun setDialogCancelable(value: Boolean) = setCancelable(value)

    open fun setOutsideTouchCancelable(value: Boolean) {
        dialog?.setCanceledOnTouchOutside(value)
    }

    /**
     * Dialog display helper method.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!this.isAdded && !this.isVisible && !this.isRemoving) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For immediate display (using commitNow)
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!this.isAdded && !this.isVisible && !this.isRemoving) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()
        }
    }
}
