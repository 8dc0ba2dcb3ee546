/*
 * Inflates ListItemBinding with no parent and checks that its progress field is the view with id
 * progress in the inflated root.
 */
package ui.binding

import EeeEeee7980.TypefaceTextView
import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.app.mobile.ui.flop.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemBindingTest {
    @Test
    fun theFlopProgressTextInflatesAsTypefaceTextView() {
        val binding = ListItemBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext<Context>()))
        // The explicit type makes this line stop compiling if the generated field's type changes.
        val progress: TypefaceTextView = binding.progress
        assertSame(progress, binding.root.findViewById(R.id.progress))
    }
}
