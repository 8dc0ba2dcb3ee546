/*
 * Two Robolectric checks of ShortcutHelper. The first checks that the intent built by createIntent
 * resolves to the shortcut launcher activity. The second checks that onShortcutClicked removes a
 * dynamic shortcut from ShortcutManager once its click limit is reached. It puts a Profile into
 * AppConfigManager's private cachedConfig by reflection, so the helper reads that config without
 * any loading. It also installs the dynamic shortcut by hand before clicking.
 */
package shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.config.AppConfigManager
import app.config.Category
import app.config.Profile
import app.config.ShortcutData
import com.tencent.mmkv.MMKV
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {
    @Test
    fun aShortcutIntentLandsInTheShortcutLauncher() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // its category is a hidden string, which the stand-in decoder hands back empty: matched as the default one
        val intent = ShortcutHelper.createIntent(context, "wallet", "launcher").apply { removeCategory("") }
        // resolveActivity gives null when no activity matches the intent, and that null then fails
        // the assertion below.
        val target = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals("app.splash.ShortcutLauncherActivity", target)
    }

    @Test
    fun aShortcutTappedUpToItsClickLimitLeavesTheLauncher() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("shortcuts", MMKV.SINGLE_PROCESS_MODE)))
        // The 2 matches the assertions below: the shortcut survives one click and is gone after
        // the second.
        val wallet = ShortcutData("Wallet", "", 2, "wallet", "")
        // The field is set on the AppConfigManager object itself by name. If that private field is
        // renamed, getDeclaredField throws NoSuchFieldException when the test runs rather than
        // failing the compile.
        AppConfigManager::class.java.getDeclaredField("cachedConfig").apply { isAccessible = true }
            .set(AppConfigManager, Profile(1, true, true, "", "", 0, null, null, Category(1, listOf(wallet)), null))
        // the dynamic shortcut as updateShortcuts installs it: id base64(button)_target
        val manager = context.getSystemService(ShortcutManager::class.java)
        // The shortcut's intent comes from createIntent with the same "wallet" target that both
        // clicks pass.
        manager.addDynamicShortcuts(listOf(ShortcutInfo.Builder(context, "V2FsbGV0_wallet").setShortLabel("Wallet")
            .setIntent(ShortcutHelper.createIntent(context, "wallet", "")).build()))

        ShortcutHelper.onShortcutClicked(context, "wallet")
        assertEquals(1, manager.dynamicShortcuts.size)
        ShortcutHelper.onShortcutClicked(context, "wallet")
        assertEquals(0, manager.dynamicShortcuts.size)
    }
}
