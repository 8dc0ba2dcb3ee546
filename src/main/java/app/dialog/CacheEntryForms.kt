/*
 * Extension properties that give CacheEntry's enabled flag and coinAmount extra names; each one
 * reads the underlying field live on every access.
 */
package app.dialog

import app.wallet.withdraw.CacheEntry

// The names the dialogs' progress collectors read a withdraw cell by: the cell they aim at (the first one
// enabled) and its coin amount.
val CacheEntry.selected get() = enabled
val CacheEntry.active get() = enabled
val CacheEntry.amount get() = coinAmount
val CacheEntry.points get() = coinAmount
