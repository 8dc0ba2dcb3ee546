package ad

/** The slot-request listener under the package one screen imports it from. */
typealias AdListener = ad.loader.AdListener

/** The show callback ([ad.core.AdEventListener]) under the package one screen imports it from. */
typealias AdShowCallback = ad.core.AdEventListener
