package ad.core

/** A showing ad the splash closes itself: [AdCloseable] under the name it checks for. */
typealias AdSession = AdCloseable
