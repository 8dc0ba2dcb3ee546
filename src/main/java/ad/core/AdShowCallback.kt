package ad.core

/** The one show callback ([AdEventListener]) under the names its callers use. */
typealias AdShowCallback = AdEventListener
typealias ShowCallback = AdEventListener
typealias AdEventCallback = AdEventListener
typealias FlyweightShowCallback = AdEventListener
typealias AdCallback = AdEventListener
typealias AdCallbacks = AdEventListener
typealias AdStateCallback = AdEventListener
typealias AdEvents = AdEventListener
