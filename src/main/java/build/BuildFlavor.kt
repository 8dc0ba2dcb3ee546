/*
 * Reports the build flavour by asking ChannelManager for the packaged channel.
 */
package build

import app.settings.ChannelManager

/** The build's flavour: the channel the app was packaged for. */
object BuildFlavor {
    fun value(): String = ChannelManager.getChannel()
}
