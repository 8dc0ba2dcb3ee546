/*
 * Declares a version 1 Room database with no exported schema, holding CacheEntry rows and reached
 * through withdrawItemDao.
 */
package com.b.w.mobile.ui.core.wallet

import androidx.room.Database
import androidx.room.RoomDatabase
import app.wallet.withdraw.CacheEntry
import app.wallet.withdraw.CacheEntryDao

@Database(entities = [CacheEntry::class], version = 1, exportSchema = false)
abstract class WithdrawItemDatabase : RoomDatabase() {

    abstract fun withdrawItemDao(): CacheEntryDao

}
