package adloader

/** The ad slot manager under the name the crossword screen loads its rewarded ad by. */
typealias AdLoader = ad.loader.AdSlotManager
