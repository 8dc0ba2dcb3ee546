/*
 * Declares the two lifecycle calls an ad loader exposes: loadAd and destroy.
 */
package express.ad

interface AdLoader {
    fun loadAd()
    fun destroy()
}
