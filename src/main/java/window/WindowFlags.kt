package window

import android.app.Activity
import app.permission.ViewUtils

/** The status-bar style of this screen, in the form the dialogs call it. */
fun Activity.applyWindowFlags(darkIcons: Boolean) = ViewUtils.applyWindowFlags(this, darkIcons)
