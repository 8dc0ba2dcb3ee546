/*
 * Base fragment that inflates a view binding, runs two view set-up hooks once the view exists, and
 * reports create, show and hide events named from the subclass's screen name. onCreateView must
 * run before anything reads binding. onResume stamps resumedAt so that onPause can report how long
 * the screen was visible, in elapsed-realtime milliseconds. The hint and dialog helpers forward to
 * the host only when it is a BaseScreenActivity and do nothing otherwise.
 */
package app.config

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.EventReporter
import app.permission.DebugFlag
import events.EventNameBuilder
import app.text2.StringDecoder as Strings

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, which is why hideKeyboard checks
     * isInitialized first.
     */
    lateinit var binding: VB
    /**
     * Elapsed-realtime milliseconds at the last resume; onPause subtracts it, so a screen resumed
     * at 10000 and paused at 13500 reports 3500.
     */
    @JvmField
    var resumedAt = 0L

    // --- Lifecycle ---

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking is checked on every call, so a subclass can turn off all three events by
        // overriding isTrackingEnabled.
        if (isTrackingEnabled()) EventReporter.reportCreate(EventNameBuilder.build(getScreenName(), "_create"))
        initViews()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Blocks screenshots and screen recording while the flag is set
        if (DebugFlag.debugEnabled) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Uses elapsedRealtime rather than wall-clock time, so changing the device clock cannot
        // skew the reported visible duration.
        resumedAt = SystemClock.elapsedRealtime()
        if (isTrackingEnabled()) EventReporter.reportShow(EventNameBuilder.build(getScreenName(), "_show"))
    }

    override fun onPause() {
        super.onPause()
        if (isTrackingEnabled()) EventReporter.reportHide(EventNameBuilder.build(getScreenName(), "_hide"), SystemClock.elapsedRealtime() - resumedAt)
    }

    // --- Abstract members ---

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun getScreenName(): String
    /**
     * Gives the property a different JVM getter name so that it does not clash with the abstract
     * getScreenName method.
     */
    @get:JvmName("screenNameValue")
    val screenName: String get() = getScreenName()
    /** View set-up hooks; subclasses override the one they use. */
    open fun initViews() {}
    open fun setupViews() {}

    // --- Overridable hooks ---

    open fun isTrackingEnabled(): Boolean = true

    open fun onBindingReady() {}

    open val hasHeaderBar: Boolean get() = false

    // --- Shared UI helpers ---

    fun hideKeyboard() {
        // Returns quietly if called before onCreateView or once the fragment is detached and
        // context is null.
        if (!::binding.isInitialized) return
        val context = context ?: return
        (context.getSystemService(Strings.decode("", "")) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 2)
    }

    /**
     * requireActivity throws if the fragment is not attached; hosts that are not
     * BaseScreenActivity ignore the hint.
     */
    fun showHint(hintText: String = "") {
        if (requireActivity() is BaseScreenActivity) {
            (requireActivity() as BaseScreenActivity).showHintIn(hintText, requireActivity().supportFragmentManager)
        }
    }

    fun showHintRes(hintTextRes: Int) {
        if (requireActivity() is BaseScreenActivity) {
            (requireActivity() as BaseScreenActivity).showHintResIn(hintTextRes, requireActivity().supportFragmentManager)
        }
    }

    /**
     * Reads the nullable activity, so unlike the hint helpers it does nothing when detached
     * instead of throwing.
     */
    fun notifyHostBack() {
        if (activity is BaseScreenActivity) (activity as BaseScreenActivity).dismissPrimaryDialog()
    }

    fun notifyHostSecondary() {
        if (requireActivity() is BaseScreenActivity) (requireActivity() as BaseScreenActivity).dismissHintDialog()
    }

    fun notifyHostAction() {
        if (activity is BaseScreenActivity) (activity as BaseScreenActivity).showPrimaryDialog()
    }
}
