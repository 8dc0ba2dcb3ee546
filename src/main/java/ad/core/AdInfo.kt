package ad.core

/** One ad request's data ([AdSlot2]) under the name the GroMore banner imports. */
typealias AdInfo = AdSlot2
