/*
 * Builds two Room databases, one for idioms and one for words, and exposes their DAOs. Room seeds
 * each database from the stream this object returns from call. init must run before idiomDao or
 * wordDao is read, or the lateinit access throws. call gets its context from the app-wide holder,
 * which must already hold one.
 */
package crossword.db

import android.content.Context
import androidx.room.Room
import app.permission.AppContextHolder as AppContext
import app.text2.StringDecoder as Strings
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object DatabaseProvider : Callable<InputStream> {
    lateinit var idiomDao: IdiomDao
    lateinit var wordDao: WordDao

    fun init(context: Context) {
        idiomDao = Room.databaseBuilder(
            context,
            IdiomDatabase::class.java,
            Strings.decode("", "")
        ).createFromInputStream(DatabaseProvider).build().getIdiomDao()
        // Both builders use this same object as their source, so both read the same asset.
        wordDao = Room.databaseBuilder(
            context,
            WordDatabase::class.java,
            Strings.decode("", "")
        ).createFromInputStream(DatabaseProvider).build().getWordDao()
    }

    // Supplies the prepackaged database contents read from the app's assets.
    override fun call(): InputStream {
        // The whole asset is loaded into memory before Room copies it.
        return ByteArrayInputStream(
            AssetDecoder.readAsset(
                AppContext.getInstance().requireContext(), Strings.decode("", "")
            )
        )
    }
}
