/*
 * Builds the Room database from bundled data. initDatabase hands this object to
 * createFromInputStream, and Room then calls call() to get the prefilled bytes, which AssetDecoder
 * reads from an asset. initDatabase must run before dao is read, because reading an unset lateinit
 * throws.
 */
package app.brivelin.db

import android.content.Context
import androidx.room.Room
import app.permission.AppContextHolder
import app.text2.StringDecoder
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * 以预置数据创建 Room 数据库
 */
object PrefillDbLoader : Callable<InputStream> {
    @JvmField
    val DB_NAME =
        StringDecoder.decode("", "")

    /**
     * Room copies the stream only when the file named DB_NAME does not exist yet. Each call builds
     * a new database and replaces dao.
     */
    fun initDatabase(context: Context) {
        dao = Room.databaseBuilder(
            context,
            BriveLinDayTaskDatabase::class.java,
            DB_NAME
        ).createFromInputStream(
            this
        ).build().noviceTaskDao()
    }

    lateinit var dao: NoviceTaskDao

    /**
     * Uses AppContextHolder, not the context passed to initDatabase, so the holder must have a
     * context when Room opens the database.
     */
    override fun call(): InputStream {
        // 读取预置数据
        return ByteArrayInputStream(
            AssetDecoder.readAsset(
                AppContextHolder.instance.requireContext(), StringDecoder.decode("", "")
            )
        )
    }
}
