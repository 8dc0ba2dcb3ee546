/*
 * Exercises how QaViewModel moves through its questions, using an in-memory DAO. The pass count
 * picks which question id is loaded: 1 at the start, then 2. incrementPassCount loads the next
 * question and stores the count in the settings store, which a second QaViewModel then reads back.
 */
package debug.qa

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.quiz.qa.QaDatabaseSource
import app.quiz.qa.QuestionAnswer
import app.quiz.qa.QuestionAnswerDao
import com.tencent.mmkv.MMKV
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
class QaViewModelTest {
    @Test
    fun theQuestionOfThePassCountIsAskedAndARightAnswerMovesToTheNext() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app, app.filesDir.absolutePath)
        // clearAll empties the store, so the pass count starts from its default and the first load
        // picks id 1 whatever earlier runs saved.
        SettingsStore.setStore(MmkvStore(MMKV.mmkvWithID("qa", MMKV.SINGLE_PROCESS_MODE).apply { clearAll() }))
        val rows = listOf(QuestionAnswer(1, "q1", "right1", "wrong1"), QuestionAnswer(2, "q2", "right2", "wrong2"))
        // The DAO filters a fixed list instead of querying a database. An unknown id gives an
        // empty list.
        QaDatabaseSource.dao = object : QuestionAnswerDao {
            override fun findById(id: Int) = rows.filter { it.id == id }
        }

        val vm = QaViewModel(app)
        vm.updateConfig(QAConfig(5))
        vm.loadSelectedItem()
        // first { it != null } waits for the flow to emit a loaded item. withTimeout turns a flow
        // that never emits into a failure after 5 s instead of a hang.
        assertEquals("right1", withTimeout(5000) { vm.selectedItemFlow.first { it != null } }!!.answerCorrect)

        vm.incrementPassCount() // what QuizFragment does once the right answer's reward is granted
        assertEquals("q2", withTimeout(5000) { vm.selectedItemFlow.first { it?.id == 2 } }!!.question)
        // A fresh view model reading 2 shows that the count was written to the settings store, not
        // only kept in the first instance.
        assertEquals(2, QaViewModel(app).passCount)
    }
}
