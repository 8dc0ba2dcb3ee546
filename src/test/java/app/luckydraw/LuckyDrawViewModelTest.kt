/*
 * Robolectric tests of LuckyDrawViewModel.startDraw. The draw animates over the main looper, then
 * stops on a cell of cashList whose cashNum equals the amount, and finally calls its completion.
 * Five seconds of looper time are enough for the run to finish.
 */
package app.luckydraw

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyDrawViewModelTest {

    @Test
    fun theDrawGoesRoundAndStopsOnTheCellOfTheAmount() {
        val model = LuckyDrawViewModel(ApplicationProvider.getApplicationContext<Application>())
        var finished = false
        model.startDraw(1000) { finished = true }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // 1000 sits at index 7 of the cash ring.
        assertEquals(7, model.selectedIndex.value)
        assertEquals(1000, model.cashList.value[model.selectedIndex.value].cashNum)
        assertTrue(finished)
    }

    @Test
    fun aDrawOfNothingStopsOnAZeroCellOfTheRing() {
        // the zero cell is picked at random: a dozen draws
        repeat(12) {
            val model = LuckyDrawViewModel(ApplicationProvider.getApplicationContext<Application>())
            model.startDraw(0) {}
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(0, model.cashList.value[model.selectedIndex.value].cashNum)
        }
    }
}
