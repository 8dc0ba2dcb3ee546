/*
 * Gives any nullable View a hide() extension that only delegates to setGone().
 */
package app.util

import android.view.View
import app.permission.setGone

fun View?.hide() = setGone()
