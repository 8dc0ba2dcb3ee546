/*
 * Builds the Room question-answer database and exposes its DAO. The object serves as its own
 * Callable, so Room can read the prepackaged database bytes from a decoded asset when it first
 * creates the file.
 */
package app.quiz.qa

import android.content.Context
import androidx.room.Room
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mobile.ui.qa.db.QADatabase
import app.permission.AppContextHolder as AppContext
import app.text2.StringDecoder as Strings
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object QaDatabaseSource: Callable<InputStream> {

    /**
     * Unset until createDatabase runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dao: QuestionAnswerDao

    fun createDatabase(context: Context) {
        dao = Room.databaseBuilder(context, QADatabase::class.java, Strings.decode("", ""))
            .createFromInputStream(this)
            .build()
            .questionDao
    }

    // Supplies the prepackaged database content that Room copies on first open.
    override fun call(): InputStream = ByteArrayInputStream(AssetDecoder.readAsset(
        AppContext.instanceLazy.requireContext(),
        Strings.decode("", "")
    ))
}
