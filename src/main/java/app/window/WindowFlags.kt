package app.window

import android.app.Activity
import app.permission.WindowHelper

/** Sets the activity's status-bar style (dark icons or light), in the extension form ConsentFlowCollector calls. */
fun Activity.applyWindowFlags(darkIcons: Boolean) = WindowHelper.setStatusBarStyle(this, darkIcons)
