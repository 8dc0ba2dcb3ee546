/*
 * Shows a chat-style message list whose contents come from three view-model flows, fed into an
 * adapter and a linear layout manager. The launcher puts a title, a title resource and a group
 * type into the intent. setupViews reads extras back, starts one collector per flow, then asks the
 * view model to switch to the group type. A sound controller plays on entry and on return and
 * follows pause, resume and destroy. A reward click opens a task dialog and keeps the message and
 * position until onReward marks that message read and clears them.
 */
package app.chat

import ads.dialog.AdDialogHelper
import analytics.EventReporter
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.BaseScreenActivity
import app.databinding.ChatBindings
import app.dialog.RewardListener
import media.QuizService
import app.text2.StringDecoder
import app.permission.getStatusBarHeight
import app.permission.setLightStatusBar
import com.obnelia.mobile.ui.core.R
import com.obnelia.mobile.ui.core.createTaskDialog

class MessageListActivity : BaseScreenActivity(),
    MessageListener, RewardListener {

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity with the three values as extras and starts
         * it from the given context.
         */
        fun start(title: String, titleRes: Int, groupType: Int, context: Context) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), title)
            intent.putExtra(StringDecoder.decode("", ""), titleRes)
            intent.putExtra(StringDecoder.decode("", ""), groupType)
            context.startActivity(intent)
        }
    }

    // Message and position waiting for the reward to be granted
    private var mId = 0
    private var mPosition = 0

    /**
     * Inflated on first access and guarded by a lock, so concurrent first reads get the same
     * binding instance.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChatBindings.inflate(layoutInflater)
    }

    private val viewModel: MessageViewModel by viewModels()

    /**
     * The activity is passed both as context and as the listener that receives reward clicks.
     */
    private val adapter by lazy {
        GroupChatAdapter(
            this,
            intent.getIntExtra(StringDecoder.decode("", ""), 0),
            this
        )
    }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val controller by lazy { QuizService() }


    override fun getAnalyticsTracker(): MessageViewModel {
        return viewModel
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Pushes the title below the status bar by using the status bar height as its top margin.
     */
    override fun setupViews() {
        (binding.titleView.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            getStatusBarHeight(this),
            0,
            0
        )
        binding.backButton.setOnClickListener { finish() }
        title = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.titleView.text = title

        // Items fill from the bottom, so a short list sits next to the bottom edge the way a chat
        // does.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Each flow is collected in its own coroutine, which is suspended while the lifecycle is
        // below CREATED, so the three streams update the list independently.
        lifecycleScope.launchWhenCreated {
            getAnalyticsTracker()
                .messages
                .collect {
                    it?.let {
                        // The whole list is replaced, then the view jumps to the last item.
                        adapter.updateItems(it, false)
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
        }
        lifecycleScope.launchWhenCreated {
            getAnalyticsTracker()
                .status
                .collect {
                    it?.let {
                        adapter.addItem(it)
                        // A running smooth scroll is not cut short by the jump to the newest item.
                        if (!layoutManager.isSmoothScrolling)
                            layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
        }
        lifecycleScope.launchWhenCreated {
            getAnalyticsTracker()
                .progress
                .collect {
                    it?.let {
                        // The first value is the adapter position and the second the new item
                        // type; the view then scrolls to that position.
                        adapter.setItemType(it.first, it.second)
                        layoutManager.scrollToPosition(it.first)
                    }
                }
        }

        // The type is read after the collectors start, so their first emissions are already
        // observed.
        val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        getAnalyticsTracker().switchType(type, title.toString())

        controller.play(R.raw.screen_enter, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.release()
    }

    override fun onPause() {
        super.onPause()
        controller.pause()
    }

    override fun onRestart() {
        super.onRestart()
        controller.play(R.raw.screen_return, 0)
    }

    override fun onResume() {
        super.onResume()
        setLightStatusBar(this, true)
        controller.resume()
    }

    /**
     * The ids are saved while the dialog is open and used in onReward once it fires.
     */
    override fun onRewardClick(messageId: Int, position: Int) {
        EventReporter.recordEvent(StringDecoder.decode("", ""))
        val dialog = createTaskDialog(StringDecoder.decode("", ""))
        dialog.setOnRewardListener(this@MessageListActivity)
        AdDialogHelper.showDialog(dialog, supportFragmentManager)
        mId = messageId
        mPosition = position
    }

    override fun onReward() {
        // Both values are reset to 0 after the message is marked read.
        getAnalyticsTracker().markRead(mId, mPosition)
        mId = 0
        mPosition = 0
    }
}
