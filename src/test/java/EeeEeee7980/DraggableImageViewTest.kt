/*
 * Drags a 100×100 icon inside a 1000×1000 parent. It checks that the icon follows the finger, then
 * slides to the side edge nearer its centre when released.
 */
package EeeEeee7980

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DraggableImageViewTest {
    @Test
    fun releasedRightOfCentreItSnapsToTheRightEdge() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val parent = FrameLayout(context)
        val icon = DraggableImageView(context)
        parent.addView(icon, FrameLayout.LayoutParams(100, 100))
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        parent.measure(exactly, exactly)
        parent.layout(0, 0, 1000, 1000)
        fun touch(action: Int, x: Float) = icon.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))
        touch(MotionEvent.ACTION_DOWN, 50f)
        // The finger moves 600 px from the down point, so the icon moves from x 0 to x 600.
        touch(MotionEvent.ACTION_MOVE, 650f)
        assertEquals(600f, icon.x)
        touch(MotionEvent.ACTION_UP, 650f)
        // On release the icon's centre is at 650, right of the parent's centre at 500, so it
        // settles at 1000 − 100 = 900. One second of looper time lets the snap finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(900f, icon.x)
    }
}
