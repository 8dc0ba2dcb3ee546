/*
 * A splash variant that reports its own screen name instead of the inherited one.
 */
package app.splash

import app.text2.StringDecoder

open class ShortcutLauncherActivity : SplashActivity() {
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
}
