/*
 * Stores onboarding flags and a style number in SettingsStore under keys produced by
 * StringDecoder. Every read goes to the store, so with nothing saved the shown checks give true
 * and the style gives 1. Each reset writes false for one flag.
 */
package app.ads.overlay

import app.text2.StringDecoder
import preference.SettingsStore

object NoviceGuideFlags {

    @JvmField
    val guideShownKey = StringDecoder.decode("", "")
    @JvmField
    val splashShownKey = StringDecoder.decode("", "")
    @JvmField
    val dialogShownKey = StringDecoder.decode("", "")
    // 新手引导样式
    @JvmField
    val styleKey = StringDecoder.decode("", "")

    fun getStyle() = SettingsStore.getInstance().getInt(styleKey, 1)

    /**
     * Reads through getStyle on every access; the JvmName keeps this property's JVM getter from
     * clashing with the declared getStyle function.
     */
    @get:JvmName("styleValue")
    val style: Int get() = getStyle()

    fun setStyle(style: Int) {
        SettingsStore.getInstance().putInt(styleKey, style)
    }

    fun isSplashShown() = SettingsStore.getInstance().getBoolean(splashShownKey, true)

    fun isGuideShown() = SettingsStore.getInstance().getBoolean(guideShownKey, true)

    fun isDialogShown() = SettingsStore.getInstance().getBoolean(dialogShownKey, true)

    fun resetGuideShown() {
        SettingsStore.getInstance().putBoolean(guideShownKey, false)
    }

    fun resetDialogShown() {
        SettingsStore.getInstance().putBoolean(dialogShownKey, false)
    }
    fun resetSplashShown() {
        SettingsStore.getInstance().putBoolean(splashShownKey, false)
    }
}
