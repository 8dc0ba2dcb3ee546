/*
 * Both aliases name ad.baidu.AdShowReporter itself, so they are interchangeable.
 */
package ad.model

/** The show-time hook under the names the GroMore adapters import. */
typealias AdEventReporter = ad.baidu.AdShowReporter
typealias EventTracker = ad.baidu.AdShowReporter
