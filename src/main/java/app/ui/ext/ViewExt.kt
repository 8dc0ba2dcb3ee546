/*
 * Nullable-receiver shorthands: hide() delegates to setGone() and invisible() to setInvisible().
 */
package app.ui.ext

import android.view.View
import app.permission.setGone
import app.permission.setInvisible

fun View?.hide() = setGone()

fun View?.invisible() = setInvisible()
