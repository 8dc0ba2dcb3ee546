/*
 * Keeps the chat list as a state flow, seeded with one default entry. Further entries are appended
 * to that same list, each built from an app's string and icon resources.
 */
package app.chat

import android.app.Application
import app.config.BaseViewModel
import app.text2.StringDecoder as Strings
import events.EventNameBuilder
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class ChatListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The list starts with a single entry whose icon and name come from resources. Because the
     * list is mutable, later entries join this same list object.
     */
    val infos: MutableStateFlow<MutableList<SimpleChatInfo>> = MutableStateFlow(
        mutableListOf(
            SimpleChatInfo(
                imageResId = R.drawable.default_chat_icon,
                name = getApplication<Application>().resources.getString(R.string.default_chat_name),
                lastMessage = Strings.decode("", ""),
            ),
        )
    )

    /**
     * Resolves the app name from its resource id, then uses it both as the entry name and as input
     * to the event name builder for the last-message text.
     */
    fun addAppInfo(appNameResId: Int, appIconResId: Int) {
        val appName = getApplication<Application>().resources.getString(appNameResId)
        infos.value.add(
            SimpleChatInfo(
                imageResId = appIconResId,
                name = appName,
                lastMessage = EventNameBuilder.encodeToEventName(appName, ""),
            )
        )
    }
}
