package app.adhost

/** The ads-feature switch under the name these screens import. */
typealias AdHostFragment = flags.AdFlags
