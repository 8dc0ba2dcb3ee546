package adload

/** The slot-request listener and slot manager under the package some screens import them from. */
typealias AdLoadListener = ad.loader.AdListener
typealias AdManager = ad.loader.AdSlotManager
