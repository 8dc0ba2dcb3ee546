package ad

/** The show callback under the name two withdraw listeners import it by (they take the shown / closed / error / report events). */
typealias AdListener = ad.core.AdEventListener

/** The show callback ([ad.core.AdEventListener]) under the package one screen imports it from. */
typealias AdShowCallback = ad.core.AdEventListener
