/*
 * Draws StripedProgressView with native graphics and checks that the filled part ends at the
 * progress share of the width.
 */
package EeeEeee7980

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StripedProgressViewTest {
    @Test
    fun stripesFillOnlyTheProgressShareOfTheWidth() {
        // 30 of 120 is a quarter, so on a 400 px view the fill should end at x 100. A corner
        // radius and skew of zero keep that edge straight, and both colours are red, so every
        // stripe pixel reads red.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.progress, "30")
            .addAttribute(R.attr.maxProgress, "120")
            .addAttribute(R.attr.cornerRadius, "0px")
            .addAttribute(R.attr.skew, "0px")
            .addAttribute(R.attr.primaryColor, "#ff0000")
            .addAttribute(R.attr.secondaryColor, "#ff0000")
            .build()
        val view = StripedProgressView(ApplicationProvider.getApplicationContext<Context>(), attrs)
        view.layout(0, 0, 400, 20)
        val bitmap = Bitmap.createBitmap(400, 20, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // x 90 lies inside the fill and x 110 outside it, both on the middle row.
        assertEquals(Color.RED, bitmap.getPixel(90, 10))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(110, 10))
    }
}
