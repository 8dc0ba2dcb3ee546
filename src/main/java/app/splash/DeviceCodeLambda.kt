/*
 * Returns 1015 when the current channel equals a decoded string, otherwise 1013.
 */
package app.splash

import app.text2.StringDecoder
import app.settings.ChannelManager.getChannel

internal object DeviceCodeLambda : () -> Int {
    override fun invoke(): Int =
        if (getChannel() == StringDecoder.decode("", "")) 1015 else 1013
}
