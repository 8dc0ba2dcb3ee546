/*
 * Aliases, not subclasses: values pass between these names and their targets unchanged.
 */
package ads

/** The ad layer's listener, callback and slot manager under the package some screens import them from. */
typealias AdListener = ad.loader.AdListener
typealias AdEventCallback = ad.core.AdEventListener
typealias AdManager = ad.loader.AdSlotManager
