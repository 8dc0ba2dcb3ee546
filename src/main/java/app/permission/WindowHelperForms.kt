package app.permission

import android.app.Activity

/** The form `WindowHelper.applyWindowStyle(activity, darkIcons)` that TrainStatusActivity calls: the status bar style only. */
fun WindowHelper.applyWindowStyle(activity: Activity, darkIcons: Boolean) = setStatusBarStyle(activity, darkIcons)
