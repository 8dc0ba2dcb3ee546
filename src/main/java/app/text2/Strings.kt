/*
 * Hosts MainMenuFragment in the main_content container under a back button that closes the screen.
 * initViews sets a white status bar and pushes the back button below it. It then adds the
 * fragment, and the activity-scoped view model serves as the analytics tracker.
 */
package app.text2

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.bus.MainMenuFragment
import app.config.BaseScreenActivity
import app.config.BaseViewModel as StringViewModel
import app.permission.getStatusBarHeight
import app.permission.setStatusBarStyle
import neo.android.ctscroge.tjb.R

class Strings : BaseScreenActivity() {
    override val binding by lazy { CashDialogBindings.ActivityContainerBinding.inflate(layoutInflater) }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    private val trackerViewModel: StringViewModel by viewModels()
    /**
     * Returns the view model scoped to this activity, so it survives configuration changes.
     */
    override fun getAnalyticsTracker(): StringViewModel = trackerViewModel

    override fun initViews() {
        // The back button's top margin is status bar height plus app padding, for example 24 px
        // plus 16 px gives 40 px; the left margin is the padding alone.
        setStatusBarStyle(context = this, color = Color.WHITE, isMatchStatusTextColor = true)
        (binding.backButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.app_padding).toInt(),
            getStatusBarHeight(this) + resources.getDimension(R.dimen.app_padding).toInt(),
            0,
            0
        )
        // The clicked view is unused; any click finishes the activity.
        binding.backButton.setOnClickListener { onBackClicked(it) }
        // commitAllowingStateLoss lets the add run even after state is saved, at the cost of
        // losing it if the activity is then restored.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.main_content, MainMenuFragment(), StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
    }

}
