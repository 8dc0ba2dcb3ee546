/*
 * Maps the abstract hooks of the app.dialog base onto chains of open methods, so a subclass that
 * overrides any link in a chain changes what the base sees. The screen name runs logPrefix,
 * getFragmentTag, getEventPrefix, getDialogTag and then getScreenName, and width and height end in
 * getWidth and getHeight. setupViews calls the six set-up hooks in a fixed order. onViewCreated
 * can round the root view's corners before the base's own handling runs.
 */
package app.ads.overlay

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.viewbinding.ViewBinding
import app.dialog.BaseBindingDialogFragment

/**
 * The overlay dialogs' base: the reward-listening binding dialog of app.dialog, with the hooks its subclasses
 * override under their own names (screen name, window size, set-up, the step after the reward).
 */
abstract class BaseBindingDialog<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /** The screen name under the names the subclasses give it. */
    open val logPrefix: String get() = ""
    /**
     * Overriding a later link, such as getDialogTag, bypasses every earlier one; with none
     * overridden the name is empty.
     */
    open fun getFragmentTag(): String = logPrefix
    open fun getEventPrefix(): String = getFragmentTag()
    open fun getDialogTag(): String = getEventPrefix()
    override fun getScreenName(): String = getDialogTag()

    /** The window size under the names the subclasses give it. */
    open fun getWidthParam(): Int = getWidth()
    open fun getWidthPx(): Int = getWidthParam()
    override fun getDialogWidth(): Int = getWidthPx()
    open fun getHeightParam(): Int = getHeight()
    open fun getHeightPx(): Int = getHeightParam()
    override fun getDialogHeight(): Int = getHeightPx()

    /** The window's distance from the top (dp) and the content's corner radius (px). */
    open fun getTopMarginDp(): Int = 0
    /**
     * Converts dp to pixels and truncates the result: 24 dp at density 2.75 gives 66 px.
     */
    override fun getYOffset2(): Int = (getTopMarginDp() * resources.displayMetrics.density).toInt()
    open fun getCornerRadius(): Int = 0

    /** The set-up under the names the subclasses give it; each runs from [setupViews]. */
    open fun startEntryAnimation() {}
    open fun startClaimFlow() {}
    open fun setUpViews() {}
    open fun setupContent() {}
    open fun setupAdContent() {}
    open fun onViewCreated() {}

    /**
     * The order is fixed, with the entry animation first and onViewCreated() last; a subclass that
     * overrides setupViews itself skips all six hooks.
     */
    override fun setupViews() {
        startEntryAnimation()
        startClaimFlow()
        setUpViews()
        setupContent()
        setupAdContent()
        onViewCreated()
    }

    /** The step after the reward, under the names the subclasses give it. */
    open fun onRewardClaimed() {}
    open fun onClaimFinished() {}
    open fun openResultPage() {}
    open fun trackShow() {}
    open fun closeAfterReward() {}
    open fun onCloseRequested() {}

    /** What a dialog does once its rewarded ad has closed, before the report; nothing unless a dialog says. */
    open fun startCloseCountdown() {}
    /**
     * Both names lead to startCloseCountdown, so overriding that one method covers either caller.
     */
    open fun onDialogDismissed() = startCloseCountdown()
    open fun recordShownAd() = startCloseCountdown()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val radius = getCornerRadius()
        // A radius of 0 or less leaves the view unclipped. Otherwise the outline is recomputed
        // from the view's current size, and clipping is switched on before super runs.
        if (radius > 0) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) =
                    outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
            view.clipToOutline = true
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
