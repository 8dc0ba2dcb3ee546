/*
 * Checks that drawing OutlineTextView with a blue stroke leaves its text colour red afterwards.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutlineTextViewTest {
    @Test
    fun drawingTheOutlineKeepsTheTextColour() {
        val view = OutlineTextView(ApplicationProvider.getApplicationContext<Context>())
        view.text = "88"
        view.setTextColor(Color.RED)
        view.setStrokeColor(Color.BLUE)
        view.setStrokeWidth(4f)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // A full draw onto a bitmap of the measured size runs the outline pass. Any colour switch
        // made for the stroke must be undone before draw returns, or the assertion below fails.
        view.draw(Canvas(Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)))
        assertEquals(Color.RED, view.currentTextColor)
    }
}
