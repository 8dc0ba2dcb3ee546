package app.text2

import app.conduct.BiddingInfoTransferConfig

/** The bidding-info pass-through the app hands the ad core: the default (off). */
class Slot : BiddingInfoTransferConfig()
