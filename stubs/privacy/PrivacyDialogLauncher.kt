// Stand-in for the privacy-compliance SDK's dialog launcher (privacy.PrivacyDialogLauncher): not available here.
package privacy

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import privacy.options.PrivacyDialogOptions

object PrivacyDialogLauncher {
    /** Shows the SDK's privacy notice; with showConsent off there is nothing to ask, and the stand-in shows nothing. */
    fun show(activity: Activity, options: PrivacyDialogOptions, owner: LifecycleOwner) {}
}
