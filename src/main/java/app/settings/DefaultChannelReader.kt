/*
 * Channel source that passes the context from ChannelManager to ChannelUtils.getChannelName.
 */
package app.settings

import app.util.ChannelUtils

class DefaultChannelReader: ChannelReader2 {

    override val platform: Platform
        get() = Platform.DefaultPlatform

    override fun get(): String? = ChannelUtils.getChannelName(
        ChannelManager.appContext
    )
}
