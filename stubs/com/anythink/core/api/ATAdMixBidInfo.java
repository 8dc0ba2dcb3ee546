// Stand-in for the outside TopOn (AnyThink) ad SDK (com.anythink): only what the app calls; see standin.AdPlaceholder.
package com.anythink.core.api;

/** Mixed-channel bidding: the app registers a provider of bid info; the stand-in holds bidding for no channel. */
public class ATAdMixBidInfo {
    private static final ATAdMixBidInfo INSTANCE = new ATAdMixBidInfo();
    private XBiddingInfo biddingInfo;

    public static ATAdMixBidInfo getInstance() { return INSTANCE; }

    public void registerMixBiddingInfo(XBiddingInfo info) { biddingInfo = info; }

    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        private final String price;
        private final String token;

        public BidEntity(String price, String token) { this.price = price; this.token = token; }
    }
}
