package app.view

import android.view.View
import app.permission.setGone
import app.permission.setInvisible
import app.permission.show

/** A view's visibility, in the forms the novice reward dialog sets it. */
fun View?.setViewGone() = setGone()
fun View?.setViewInvisible() = setInvisible()
fun View?.setViewVisible() = show()
