package ad.core

/** An ad whose SDK load starts in [loadAd] (the Baidu adapters). */
interface AdLoadable {
    fun loadAd()
}
