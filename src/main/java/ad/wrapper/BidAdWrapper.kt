package ad.wrapper

import ad.core.AdSlot2
import ad.core.BidAd

/** A Kuaishou feed ad taken for bidding: as a [BidAd] it is destroyed with its activity even while showing. */
class BidAdWrapper(adInfo: AdSlot2) : FeedAdWrapper(adInfo), BidAd
