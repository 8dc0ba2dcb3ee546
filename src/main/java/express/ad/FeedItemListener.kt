/*
 * Callback receiving a feed ad together with the position it is rendered at.
 */
package express.ad

interface FeedItemListener {
    fun onRender(position: Int, data: ExpressFeed)
}
