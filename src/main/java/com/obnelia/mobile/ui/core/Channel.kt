/*
 * Every property here calls getEdition on each read instead of storing a value, so all three
 * report the edition current at that moment.
 */
package com.obnelia.mobile.ui.core

/** The channel the wallet pages switch their variant on (the same value [getConfigChannel] reads). */
val channel: String get() = getEdition()

/** The variant the wallet page tests for its novice (7-day) panel (the same value [getReleaseVariant] reads). */
val level: String get() = getEdition()

/** `DialogHelper.channel`, the form the splash reads it in. */
object DialogHelper {
    val channel: String get() = getEdition()
}
