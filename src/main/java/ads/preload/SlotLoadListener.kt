package ads.preload

/** AdSlotManager's name for the strategy-snapshot callback. */
typealias SlotLoadListener = AdLoadListener
