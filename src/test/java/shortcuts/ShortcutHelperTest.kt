package shortcuts

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {
    @Test
    fun aShortcutIntentLandsInTheShortcutLauncher() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // its category is a hidden string, which the stand-in decoder hands back empty: matched as the default one
        val intent = ShortcutHelper.createIntent(context, "wallet", "launcher").apply { removeCategory("") }
        val target = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals("app.splash.ShortcutLauncherActivity", target)
    }
}
