package express.ad

interface ExpressFeedListener {
    fun onFeedShow(ad: ExpressFeed<*>?)

    fun onFeedClick(ad: ExpressFeed<*>?)
}
