/*
 * Keeps a persisted pass count and exposes it, the current QAConfig and the question-answer item
 * matching that count as state flows. Incrementing the count saves it, republishes it and then
 * reloads the item.
 */
package debug.qa

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.BaseViewModel
import app.quiz.qa.QaDatabaseSource
import app.quiz.qa.QuestionAnswer
import app.text2.StringDecoder
import preference.SettingsStore as PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : BaseViewModel(application) {
    private val sampleCount = 472
    val configFlow = MutableStateFlow<QAConfig?>(null)
    val counterFlow = MutableStateFlow(0)
    val selectedItemFlow = MutableStateFlow<QuestionAnswer?>(null)
    private val prefsKey: String = StringDecoder.decode("", "")
    /**
     * Read once at construction; defaults to 1 when nothing is stored yet.
     */
    var passCount: Int = PreferenceStore.getInstance().getInt(prefsKey, 1)
        private set

    fun updateConfig(qaConfig: QAConfig) {
        configFlow.value = qaConfig
        // Mirrors the stored count into counterFlow alongside the new config.
        counterFlow.value = passCount
    }

    /**
     * Loads the item for the current pass count.
     */
    fun loadSelectedItem() {
        viewModelScope.launch(Dispatchers.IO) {
            // The query runs on the IO dispatcher; only the first row is used, and an empty result
            // leaves the previous item in place.
            val one = QaDatabaseSource.dao.findById(passCount)
            if (one.isNotEmpty()) {
                selectedItemFlow.value = one.get(0)
            }

        }

    }

    fun incrementPassCount() {
        passCount++
        PreferenceStore.getInstance().putInt(prefsKey, passCount)
        counterFlow.value = passCount
        loadSelectedItem()
    }

}
