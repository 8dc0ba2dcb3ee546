/*
 * Room database with one QuestionAnswer table at schema version 1, reached through questionDao,
 * whose implementation Room generates.
 */
package com.b.w.mobile.ui.qa.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.quiz.qa.QuestionAnswer
import app.quiz.qa.QuestionAnswerDao

@Database(
    entities = [QuestionAnswer::class],
    version = 1,
    exportSchema = false,


    )
abstract class QADatabase : RoomDatabase() {
    abstract val questionDao: QuestionAnswerDao
}
