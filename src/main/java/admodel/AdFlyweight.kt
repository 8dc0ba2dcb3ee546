package admodel

/** A loaded ad ([ad.core.AdShowable]) under the name these screens use. */
typealias AdFlyweight = ad.core.AdShowable
