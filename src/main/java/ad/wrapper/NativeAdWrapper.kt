package ad.wrapper

/** Kuaishou's native ad is its feed ad. */
typealias NativeAdWrapper = FeedAdWrapper
