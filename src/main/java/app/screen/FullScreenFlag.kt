package app.screen

import android.app.Activity
import app.permission.WindowHelper

/** Hides (or shows again) the status bar of the activity's window, in the extension form CoinRewardDialog calls. */
fun Activity.applyFullScreenFlag(fullscreen: Boolean) = WindowHelper.setFullscreen(this, fullscreen)
