/*
 * Room database for the Word table alone at schema version 1, reached through its DAO.
 */
package com.b.w.mobile.ui.crossword.db

import androidx.room.Database
import androidx.room.RoomDatabase
import crossword.db.Word
import crossword.db.WordDao

@Database(entities = [Word::class], version = 1, exportSchema = false)
abstract class WordDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
