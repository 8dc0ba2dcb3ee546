package ad.platform

/** The platform registry under the name the loaders import. */
typealias AdSourceRegistry = PlatformRegistry
