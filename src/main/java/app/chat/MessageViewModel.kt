/*
 * Keeps a chat message list and a polling loop that advances a page counter saved in preferences.
 * switchType loads messages for a type and saves the last id as the page. For the default type, it
 * starts polling unless the last message has type 2 or its next equals its own id. Each poll calls
 * fetchPage, which publishes one message to status and can stop polling. markRead flags a message
 * and may restart a cancelled poll.
 */
package app.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cache.dao.DatabaseStreamProvider
import app.config.BaseViewModel
import app.text2.StringDecoder
import preference.SettingsStore as PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MessageViewModel(application: Application) : BaseViewModel(application) {

    val messages  = MutableStateFlow<MutableList<SimpleChatMessage>?>(null)
    val status    = MutableStateFlow<SimpleChatMessage?>(null)
    private val sessionKey  = StringDecoder.decode("", "")
    private var pollJob : Job? = null
    private val startPage = 1
    private var defaultType = 0
    private var page    : Int    = startPage
    private var currentType : Int    = defaultType
    val progress = MutableStateFlow<Pair<Int, Int>?>(null)

    /**
     * Increments the page before saving and querying it, so the first poll after switchType reads
     * the id after the last one loaded: a last id of 7 gives page 8.
     */
    private fun fetchPage(){
        page++
        PreferenceStore.getInstance().putInt(sessionKey, page)
        viewModelScope.launch(Dispatchers.IO) {
            val result = DatabaseStreamProvider.getDatabase().getMessageById(page)
            if (result.isEmpty()) return@launch
            status.value = result.first()
            if (result.first().type == 2 || result.first().id == result.first().next) stopPolling()
        }
    }

    fun switchType(type: Int, title: String ){
        currentType = type
        page = PreferenceStore.getInstance().getInt(sessionKey, startPage)
        viewModelScope  .launch(Dispatchers.IO) {
                val load = if (type == defaultType) DatabaseStreamProvider.getDatabase().getMessagesUpTo(page)
                           else (1..20).map { SimpleChatMessage(it, it + 1, 2, title, null, "", "") }
                // Messages with a null or non-positive type are left out of the list, but the page
                // still comes from the last element of the unfiltered load.
                messages.value = load.filter{ (it.type ?: 0) > 0}.toMutableList()
                page = load.last().id ?: 0
                PreferenceStore.getInstance().putInt(sessionKey, page)
                if (type == defaultType) when(load.last().type){
                    2 -> Unit
                    else -> if (load.last().id != load.last().next) startPolling()
                }
        }
    }

    fun markRead(messageId: Int, position: Int){
        if (currentType != defaultType) return
        viewModelScope  .launch(Dispatchers.IO) {
            DatabaseStreamProvider.getDatabase().markAsRecalled(messageId)
            val result = DatabaseStreamProvider.getDatabase().getMessageById(messageId)
            if(result.isEmpty()) return@launch
            progress.value = Pair(position,6)
            when(result.first().type){
                // Polling restarts only when a job exists and was cancelled; if no job was ever
                // created, nothing starts.
                2 -> if(result.first().id == result.first().next ) return@launch else if(pollJob?.isCancelled == true) startPolling()
                else -> if(pollJob?.isCancelled == true) startPolling()
            }
        }
    }
    private fun startPolling(){
        // Loads the next page every 2.5 seconds until the job is cancelled
        pollJob?.cancel()
        pollJob = viewModelScope.launch{
            while (true){
                delay(2500.toDuration(DurationUnit.MILLISECONDS))
                fetchPage()
            }
        }
        pollJob!!.start()
    }
    private fun stopPolling(){
        pollJob?.cancel()
    }
}
