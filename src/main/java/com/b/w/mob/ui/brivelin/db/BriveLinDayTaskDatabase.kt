/*
 * Declares a Room database at schema version 1 holding BriveLinDayTask rows, reached through the
 * NoviceTaskDao accessor, with no exported schema.
 */
package com.b.w.mob.ui.brivelin.db

import app.brivelin.db.BriveLinDayTask
import app.brivelin.db.NoviceTaskDao
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [BriveLinDayTask::class],
    version = 1,
    exportSchema = false
)
abstract class BriveLinDayTaskDatabase : RoomDatabase() {
    abstract fun noviceTaskDao(): NoviceTaskDao
}
