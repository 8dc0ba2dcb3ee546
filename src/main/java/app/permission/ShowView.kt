package app.permission

import android.view.View

/** The forms `show(view)` / `setGone(view)` the wallet pages call for [View.show] / [View.setGone]. */
fun show(view: View?) = view.show()

fun setGone(view: View?) = view.setGone()
