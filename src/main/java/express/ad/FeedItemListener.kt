package express.ad

interface FeedItemListener {
    fun onItemClick(position: Int, data: ExpressFeed<*>)
}
