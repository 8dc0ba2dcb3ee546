package screen

import android.app.Activity
import app.permission.WindowHelper

/** Keeps the screen on (or lets it go off) while the activity's window is shown. */
fun Activity.setScreenAlwaysOn(on: Boolean) = WindowHelper.setKeepScreenOn(this, on)
