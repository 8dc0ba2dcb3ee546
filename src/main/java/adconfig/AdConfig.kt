package adconfig

/** The ads-feature switch (flags.AdFlags) under the name one screen imports. */
typealias AdConfig = flags.AdFlags
