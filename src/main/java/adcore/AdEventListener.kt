package adcore

/** The ad core's callbacks under the package some screens import: the show callback and the slot-request listener. */
typealias AdEventListener = ad.core.AdEventListener
typealias AdCallback = ad.core.AdEventListener
typealias AdEventCallback = ad.core.AdEventListener
typealias AdListener = ad.loader.AdListener
