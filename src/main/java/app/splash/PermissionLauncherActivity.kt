/*
 * Overrides the splash screen's foreground report to request one of three ad slots, but only when
 * ads are not disabled, not blocked by AdGate, and the user still counts as a novice.
 */
package app.splash

import ads.dialog.AdFreeChecker
import app.dialog.AdGate
import app.ads.overlay.FirstTaskManager
import ad.loader.AdSlotManager
import preference.SettingsStore
import app.settings.ChannelManager.getChannel
import app.text2.StringDecoder

open class PermissionLauncherActivity : SplashActivity() {
    override fun reportAppForeground() {
        if (!AdFreeChecker.isAdFree() && !AdGate.isBlocked() && FirstTaskManager.NoviceCheck.isNovice()) {
            // A stored boolean that defaults to true when unset decides between slot 1020 and the
            // two channel-based slots; the channel then picks 1023 or 1022.
            if (SettingsStore.getInstance().getBoolean(StringDecoder.decode("", ""), true)) {
                if (getChannel() == StringDecoder.decode("", "")) {
                    AdSlotManager.getLazyInstance().showAd(1023)
                } else {
                    AdSlotManager.getLazyInstance().showAd(1022)
                }
            } else {
                AdSlotManager.getLazyInstance().showAd(1020)
            }
        }
    }
}
