package ad.core

/** The ad-event listener ([AdEventListener]) under the name the screens that import ad.core.AdListener give it (they override its events). */
typealias AdListener = AdEventListener

/** The parameter checks ([ParamCheck]) under the name one screen calls them by. */
typealias AdReporter = ParamCheck
