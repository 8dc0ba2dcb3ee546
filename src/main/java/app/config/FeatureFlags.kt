/*
 * The getter hands back the flags.AdFlags object on every read.
 */
package app.config

/** Feature switches; [Ads] is the ads-feature switch, flags.AdFlags. */
object FeatureFlags {
    val Ads: flags.AdFlags get() = flags.AdFlags
}
