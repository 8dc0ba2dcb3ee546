/*
 * Defines a Room database that stores SimpleChatMessage rows and gives access to them through a
 * Room-generated MessageDao.
 */
package com.b.w.mobile.ui.gchat.simple.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.chat.SimpleChatMessage
import app.cache.dao.MessageDao
import androidx.annotation.NonNull as NotNull

/**
 * Changing SimpleChatMessage's columns requires raising version and supplying a migration or
 * fallback.
 */
@Database(
    entities = [ SimpleChatMessage::class ],
    version = 1,
    exportSchema = false
)
abstract class MessageDatabase : RoomDatabase() {
    @NotNull
    abstract fun messageDao(): MessageDao
}
