package com.obnelia.mobile.ui.core

/** The channel the wallet pages switch their variant on, as [getConfigChannel] reads it. */
val channel: String? get() = getConfigChannel()

/** The variant the wallet page tests for its novice (7-day) panel, as [getReleaseVariant] reads it. */
val level: String? get() = getReleaseVariant()

/** `DialogHelper.channel`, the form the splash reads it in. */
object DialogHelper {
    val channel: String? get() = getConfigChannel()
}
