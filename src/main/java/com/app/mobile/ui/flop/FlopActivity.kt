/*
 * Shows a FlopFragment inside an inflated FrameLayout binding, with the content pushed down by the
 * status bar height. The layout work runs in the base class's setupViews hook, and the shared view
 * model also serves as the screen's analytics tracker.
 */
package com.app.mobile.ui.flop

import app.permission.WindowHelper
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.config.AnalyticsTracker
import app.config.BaseViewModel
import app.text2.StringDecoder
import app.config.BaseScreenActivity
import ui.binding.FrameLayoutBinding
import app.flop.FlopFragment

class FlopActivity : BaseScreenActivity() {
    override fun getScreenName(): String = StringDecoder.StringDecoder.decode("", "")

    private val viewModel by viewModels<BaseViewModel>()

    /**
     * Inflated lazily on first access, once the activity's layoutInflater is available.
     */
    override val binding: FrameLayoutBinding by lazy {
        FrameLayoutBinding.inflate(layoutInflater) }

    override fun getAnalyticsTracker(): AnalyticsTracker = viewModel

    override fun setupViews() {
        WindowHelper.setFullscreen(this, false)
        // Push the content below the status bar
        (binding.content.layoutParams as FrameLayout.LayoutParams)
            .setMargins(0, WindowHelper.getStatusBarHeight(this@FlopActivity), 0, 0)
        binding.content.setup()
        val fragment = FlopFragment()
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // transaction may be lost if the activity is later restored.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.contentView, fragment)
            .commitAllowingStateLoss()
    }
}
