/*
 * Checks that in the group chat adapter only a red-packet message reports a reward click, and that
 * setItemType changes a row's type. Rows are created and bound by hand against a plain FrameLayout
 * parent, with no RecyclerView laying them out.
 */
package app.chat

import android.app.Application
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupChatAdapterTest {
    @Test
    fun onlyARedPacketAsksForTheRewardAndOpensOnceGranted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val clicks = mutableListOf<Pair<Int, Int>>()
        val adapter = GroupChatAdapter(app, 0, object : MessageListener {
            override fun onRewardClick(messageId: Int, position: Int) { clicks += messageId to position }
        })
        adapter.updateItems(listOf(SimpleChatMessage(1, 2, 1, "a", null, "hi", null), SimpleChatMessage(2, 3, 2, "b", null, "packet", null)), true)
        val parent = FrameLayout(app)
        val rows = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }

        rows[0].binding.root.performClick()
        rows[1].binding.root.performClick()
        // Only the second row's tap reaches onRewardClick, reported as message id 2 at position 1;
        // the plain text row reports nothing.
        assertEquals(listOf(2 to 1), clicks)

        adapter.setItemType(1, 6) // MessageListActivity.onReward -> MessageViewModel.markRead -> progress (position, 6)
        assertEquals(6, adapter.items[1].type)
    }
}
