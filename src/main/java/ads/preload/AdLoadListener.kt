/*
 * Receives the outcome of a config load, which is null when loading produced nothing.
 */
package ads.preload

interface AdLoadListener {

    fun onAdLoaded(adReq: app.ads.config.AdConfig2?)

}
