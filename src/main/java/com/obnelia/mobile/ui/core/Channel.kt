package com.obnelia.mobile.ui.core

/** The channel the app was set up with, as the screens read it. */
val channel: String get() = getEdition()

/** `DialogHelper.channel`, the form the splash reads it in. */
object DialogHelper {
    val channel: String get() = getEdition()
}
