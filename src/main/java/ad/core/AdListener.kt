package ad.core

/** The slot-request listener ([ad.loader.AdListener]) under the package some screens import it from. */
typealias AdListener = ad.loader.AdListener

/** The parameter checks ([ParamCheck]) under the name one screen calls them by. */
typealias AdReporter = ParamCheck
