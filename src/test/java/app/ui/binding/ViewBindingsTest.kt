/*
 * Inflates several view binding classes and checks three things. Each bound property must be the
 * view with the expected id in its layout. Inflating into a parent with attach set to true must
 * add the root as the parent's first child. Binding an empty layout must throw a
 * NullPointerException whose message is the resource name of the first view that was not found.
 */
package app.ui.binding

import SydeMex.RecallTextBinding
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import app.mitetra.binding.ItemPageBinding
import app.mitetra.binding.MiteTraBinding
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qa.view.QaBinding

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun wheelBindingsInflateTheirPinnedLayouts() {
        val wheel = MiteTraBinding.inflate(inflater)
        // Pins the generated id of wheelLayout1 to this exact value, so any change in resource
        // numbering fails here.
        assertEquals(0x7f0b012a, com.b.w.mobile.ui.pwheel.R.layout.wheelLayout1)
        assertSame(wheel.animationView, wheel.root.findViewById(R.id.wheelId13))
        val parent = FrameLayout(context)
        val page = ItemPageBinding.inflate(inflater, parent, true)
        // With attach true, inflate adds the root to the parent, so it is the parent's only child.
        assertSame(page.root, parent.getChildAt(0))
        assertSame(page.label, page.root.findViewById(R.id.wheelId16))
    }

    @Test
    fun bindingsBindTheViewsOfTheirLayouts() {
        val alpha = AlphaTextBinding.inflate(inflater)
        assertSame(alpha.textView, alpha.root.findViewById(R.id.Dtt240Dt3tt))
        val settings = CryptoUtils.inflate(inflater)
        assertSame(settings.logoImage, settings.root.findViewById(R.id.AuuAuuu3105))
        val qa = QaBinding.inflate(inflater)
        assertSame(qa.questionText, qa.root.findViewById(R.id.familyCareAnswerButton4))
        val recall = RecallTextBinding.inflate(inflater)
        assertSame(recall.secondText, recall.root.findViewById(R.id.recallSecondText))
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val e = assertThrows(NullPointerException::class.java) { CryptoUtils.bind(ConstraintLayout(context)) }
        // An empty ConstraintLayout holds none of the layout's views, so bind stops at its first
        // lookup, the view A7351yyyAyy, and names it in the message.
        assertEquals(context.resources.getResourceName(R.id.A7351yyyAyy), e.message)
    }
}
