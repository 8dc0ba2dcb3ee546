/*
 * Once an activity is ready, builds a dismiss listener with createTaskDialog and passes it, with
 * the fragment's support fragment manager, to AdDialogHelper.showDialog.
 */
package ads.dialog

import androidx.fragment.app.FragmentActivity
import app.config.ActivityReadyListener
import app.config.BaseViewBindingDialogFragment
import app.text2.StringDecoder
import com.obnelia.mobile.ui.core.createTaskDialog

class ActivityCallback(private val fragment: BaseViewBindingDialogFragment<*>) :
    ActivityReadyListener {
    override fun onActivityReady(activity: FragmentActivity) {
        val dismissListener = createTaskDialog(StringDecoder.decode("", ""))
        // requireActivity throws if the fragment is not attached to an activity.
        val manager = fragment.requireActivity().supportFragmentManager
        AdDialogHelper.showDialog(
            "",
            "",
            manager,
            "",
            "",
            dismissListener,
            manager)
    }
}
