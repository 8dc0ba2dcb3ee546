package ad.core

/** Marks a bidding ad: FlyweightAd.onActivityDestroy destroys it even while it is showing. */
interface BidAd
