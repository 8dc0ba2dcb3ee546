/*
 * Checks when a user counts as VIP. setUp must run before any VipManager call, since it
 * initialises MMKV in the app's files directory and installs it as the SettingsStore backend. The
 * tests then read the VIP flow's current value and build server replies to see which ones pass
 * isVip.
 */
package app.account

import android.content.Context
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class VipManagerTest {

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context, context.filesDir.absolutePath)
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("vip", MMKV.SINGLE_PROCESS_MODE)))
    }

    @Test
    fun aNewUserIsNotVip() {
        assertFalse(VipManager.getVipFlow().value.isVip())
    }

    @Test
    fun vipLastsUntilItsExpiryAndNeedsAType() {
        // Expiry times are in Unix seconds, so the millisecond clock is divided by 1000 before an
        // hour (3600 s) is added or taken away.
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        val anHourAgo = System.currentTimeMillis() / 1000 - 3600
        fun info(type: Int, expire: Long) = UserVipInfoResp.newBuilder().setUserType(type).setExpireTime(expire).build()

        // Only this reply has both a VIP type and a future expiry; each of the next two breaks
        // exactly one of those conditions.
        assertTrue(info(VipManager.VIP_TYPE_1, inAnHour).isVip())
        assertFalse(info(VipManager.VIP_TYPE_1, anHourAgo).isVip())
        assertFalse(info(VipManager.USER_TYPE_NONE, inAnHour).isVip())
    }
}
