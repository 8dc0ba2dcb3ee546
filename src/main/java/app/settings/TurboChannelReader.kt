/*
 * Channel source reading through TurboHelper.getChannel with the context held by ChannelManager.
 */
package app.settings

import com.kwai.monitor.payload.TurboHelper

class TurboChannelReader: ChannelReader2 {

    override val platform: Platform
        get() = Platform.TurboPlatform

    override fun get(): String? = TurboHelper.getChannel(
        ChannelManager.appContext
    )
}
