package adcore

/** The ad core's show callback under the package some screens import (its AdListener importers override its events too). */
typealias AdEventListener = ad.core.AdEventListener
typealias AdCallback = ad.core.AdEventListener
typealias AdEventCallback = ad.core.AdEventListener
typealias AdListener = ad.core.AdEventListener
