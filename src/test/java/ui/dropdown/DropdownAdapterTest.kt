package ui.dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DropdownAdapterTest {
    // The first commit's concrete dropdown adapters need binding classes that are not in the build yet;
    // this one binds a plain TextView the same way StringListAdapter does.
    class TextBinding(val text: TextView) : ViewBinding {
        override fun getRoot(): View = text
    }

    @Test
    fun bindsTheListThroughARecyclerViewAndReportsClicks() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = object : DropdownAdapter<String, TextBinding>(context) {
            override fun inflateBinding(parent: ViewGroup, viewType: Int) = TextBinding(TextView(parent.context))
            override fun bindItem(binding: TextBinding, item: String) {
                binding.text.text = item
                binding.root.setOnClickListener { itemClickListener?.onItemClick(item) }
            }
        }
        val clicked = mutableListOf<String>()
        adapter.itemClickListener = app.config.OnListItemClickListener { clicked.add(it) }
        adapter.addAll(listOf("Beijing", "Shanghai", "Guangzhou"))

        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        FrameLayout(context).addView(list, 400, 800)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        assertEquals(listOf("Beijing", "Shanghai", "Guangzhou"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(1).performClick()
        assertEquals(listOf("Shanghai"), clicked)

        // Nothing is selected yet: the dropdown has no selected item.
        val dropdown = DropdownTextView<String>(context).apply { setAdapter(adapter) }
        assertNull(dropdown.getSelectedItem())

        // With an item selected, the dropdown's positions skip over it.
        adapter.updateSelection(0)
        assertEquals("Shanghai", adapter.getItem2(0))
        assertEquals(2, adapter.getDisplayPosition(1))

        // A selection applied by its host is the one read back.
        dropdown.applySelection(2, "Guangzhou")
        assertEquals("Guangzhou", dropdown.getSelectedItem())
    }
}
