/*
 * Keeps the crossword game's state as observable flows: the config, the hint and life counts, the
 * current level, a page of ten levels, a clue pair and a few random words. The hint and life
 * counts are stored under keys prefixed by the floored elapsed time, so each new time bucket
 * starts again from the defaults. The current level uses a fixed key and carries over. loadLevels
 * takes passTimes from the config set by applyConfig and falls back to 5 if none is set yet.
 */
package app.crossword

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.BaseViewModel
import app.permission.TimeUtils
import preference.SettingsStore as PreferenceStore
import app.text2.StringDecoder as Strings
import app.time.TimeSync
import crossword.db.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosswordViewModel(application: Application) : BaseViewModel(application) {

    val configState = MutableStateFlow<CrosswordConfig?>(null)
    val hintCountState = MutableStateFlow(0)
    val lifeCountState = MutableStateFlow(0)
    val hintPairState = MutableStateFlow<Pair<String, String>?>(null)
    val wordListState = MutableStateFlow<MutableList<String>?>(null)
    val levelsState = MutableStateFlow<List<CrossLevelData>?>(null)

    private val pageSize: Int = 10
    private val maxHints: Int = 10
    private val hintCountKey = Strings.decode("", "")
    private val lifeCountKey = Strings.decode("", "")
    private val currentLevelKey = Strings.decode("", "")
    private val progressKey = Strings.decode("", "")
    /**
     * Read once at construction and defaults to 1; later changes come only through nextLevel,
     * which also saves the new value.
     */
    var currentLevel = PreferenceStore.getInstance().getInt(currentLevelKey, 1)
        private set
    private val initialCoins = 300
    private val wordCount = 2500

    fun applyConfig(config: CrosswordConfig) {
        configState.value = config
        // Both counts default to 10 when the current time bucket has no stored value, so a new
        // bucket resets them.
        hintCountState.value =
            PreferenceStore.getInstance().getInt(
                TimeUtils.floorToHour(TimeSync.elapsedSinceBase()).toString() + hintCountKey,
                pageSize
            )
        lifeCountState.value =
            PreferenceStore.getInstance().getInt(
                TimeUtils.floorToHour(TimeSync.elapsedSinceBase()).toString() + lifeCountKey,
                maxHints
            )
    }

    fun setConfig(config: CrosswordConfig) = applyConfig(config)

    fun loadLevels() {
        viewModelScope.launch(Dispatchers.IO) {
            // Last level of the page of ten that holds the current level
            val pageStart = (currentLevel / 10 + (if (currentLevel % 10 == 0) 0 else 1)) * 10
            // A level gives a reward when it divides evenly by passTimes; with passTimes 5, levels
            // 25 and 30 of the page 21..30 do.
            levelsState.value = (pageStart - pageSize + 1..pageStart).map { level ->
                CrossLevelData(
                    level,
                    if (level > currentLevel) CellStatus.UNANSWERED else (if (level == currentLevel) CellStatus.CURRENT else CellStatus.ANSWERED),
                    level % (configState.value?.passTimes ?: 5) == 0
                )
            }
            val idiom = DatabaseProvider.idiomDao.findById(currentLevel)
            // Only the first matching row is used; if there is none, hintPairState keeps its
            // previous clue pair.
            if (idiom.isNotEmpty()) {
                hintPairState.value = Pair(idiom[0].first, idiom[0].second)
            }
            // Up to four words picked at random
            val words = mutableListOf<String>()
            (1..wordCount).shuffled().take(4).forEach { i ->
                val word = DatabaseProvider.wordDao.findWordById(i)
                // IDs with no row are skipped, so the list can hold fewer than four words.
                if (word.isNotEmpty()) words.add(word[0])
            }
            wordListState.value = words
        }
    }

    fun nextLevel() {
        currentLevel += 1
        // The hint count is saved under the bucket prefix computed at this moment, while the level
        // key has no prefix and so persists across buckets.
        hintCountState.value -= 1
        PreferenceStore.getInstance().putInt(
            TimeUtils.floorToHour(TimeSync.elapsedSinceBase()).toString() + hintCountKey,
            hintCountState.value
        )
        PreferenceStore.getInstance().putInt(
            currentLevelKey,
            currentLevel
        )
    }

    fun useLife() {
        lifeCountState.value -= 1
        // Spending a life refills the hints to 10, and both new counts are saved to the current
        // bucket.
        hintCountState.value = 10
        PreferenceStore.getInstance().putInt(
            TimeUtils.floorToHour(TimeSync.elapsedSinceBase()).toString() + hintCountKey,
            hintCountState.value
        )
        PreferenceStore.getInstance().putInt(
            TimeUtils.floorToHour(TimeSync.elapsedSinceBase()).toString() + lifeCountKey,
            lifeCountState.value
        )
    }
}
