/*
 * Runs CrosswordViewModel against in-memory DAO fakes: only id 1 has an idiom pair, and every word
 * lookup returns one word built from its id. The test configures the model, loads the levels, and
 * waits up to five seconds each for the hint pair and the word list to become non-null. It then
 * moves to the next level and checks the level and hint counters.
 */
package app.crossword

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import crossword.db.DatabaseProvider
import crossword.db.Idiom
import crossword.db.IdiomDao
import crossword.db.WordDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preference.MmkvStore
import preference.SettingsStore

@RunWith(RobolectricTestRunner::class)
class CrosswordTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aLevelLoadsItsIdiomPairAndFourWordsAndARightAnswerMovesOn() = runBlocking {
        MMKV.initialize(app, app.filesDir.absolutePath)
        // clearAll wipes progress saved by an earlier run, so no level or hint count carries over
        // into this one.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("crossword", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        // Replacing the provider's DAO fields keeps the model off the real prepackaged databases.
        DatabaseProvider.idiomDao = object : IdiomDao {
            override fun findById(id: Int) = if (id == 1) listOf(Idiom(1, "一心一意", "三心二意")) else emptyList()
        }
        DatabaseProvider.wordDao = object : WordDao {
            override fun findWordById(id: Int) = listOf("字$id")
        }
        val vm = CrosswordViewModel(app)
        vm.applyConfig(CrosswordConfig(20, 20, 10, 5))
        vm.loadLevels()
        // first { it != null } suspends until the state flow holds a loaded value; withTimeout
        // turns a load that never arrives into a failure instead of a hang.
        assertEquals("一心一意" to "三心二意", withTimeout(5000) { vm.hintPairState.first { it != null } })
        assertEquals(4, withTimeout(5000) { vm.wordListState.first { it != null } }!!.size)
        // Right after loading, the first level is marked CURRENT.
        assertEquals(CellStatus.CURRENT, vm.levelsState.value!!.first().levelStatus)

        vm.nextLevel()
        assertEquals(2, vm.currentLevel)
        assertEquals(9, vm.hintCountState.value)
    }
}
