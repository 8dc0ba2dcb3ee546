/*
 * Room database holding only the Idiom table at schema version 1; queries go through its DAO.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import crossword.db.Idiom
import crossword.db.IdiomDao

@Database(entities = [Idiom::class], version = 1, exportSchema = false)
abstract class IdiomDatabase : RoomDatabase() {
    abstract fun getIdiomDao(): IdiomDao
}
