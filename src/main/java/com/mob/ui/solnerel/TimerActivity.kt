/*
 * Lazily inflates its layout binding, supplies its view model and screen name to the base
 * activity, and adds a fragment to its container once the view is set up.
 */
package com.mob.ui.solnerel

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.config.BaseViewModel as AnalyticsViewModel
import app.config.BaseScreenActivity
import databinding.ActivityTimerBinding
import app.text2.StringDecoder

class TimerActivity : BaseScreenActivity() {
    private val viewModelLazy : Lazy<AnalyticsViewModel> = viewModels()

    /**
     * Inflated only once, on first access of binding.
     */
    private val bindingLazy : Lazy<ViewBinding> = lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityTimerBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getAnalyticsTracker(): AnalyticsViewModel {
            return viewModelLazy.value
        }

    @SuppressLint("")
    override fun initView() {
        // Commits even after state is saved, accepting that the addition may be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, AdManager())
            .commitAllowingStateLoss()
    }
    /**
     * Restores the concrete binding type from the generic lazy holder.
     */
    override val binding: ActivityTimerBinding get() = bindingLazy.value as ActivityTimerBinding
}
