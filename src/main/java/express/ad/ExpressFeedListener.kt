/*
 * Callbacks for a feed ad's impression and click, where the ad may be null.
 */
package express.ad

interface ExpressFeedListener {
    fun onAdImpressed(ad: ExpressFeed?)

    fun onAdClicked(ad: ExpressFeed?)
}
