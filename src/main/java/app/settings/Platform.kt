/*
 * Tags for channel sources, compared by identity in ChannelManager.getChannelFor.
 */
package app.settings

sealed class Platform {

    object DefaultPlatform: Platform()
    object TurboPlatform: Platform()
    object ApkPlatform: Platform()

    object FallbackPlatform: Platform()

}
