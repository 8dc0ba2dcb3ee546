package app.wallet.withdraw

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A withdraw cell stored in WithdrawItemDatabase; the fields are the ones ItemMapper writes and reads. */
@Entity
data class CacheEntry(
    val type: Int,
    val coinAmount: Int,
    val coinCount: Int,
    val flag: String?,
    val itemCount: Int,
    val needViewCount: Int,
    val enabled: Boolean,
    val viewed: Boolean,
    val claimed: Boolean,
    val canWithDraw: Boolean,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
) {
    // The names other wallet readers give these fields
    val ratio get() = coinAmount
    val kind get() = type
    val adLoaded get() = viewed
    val sortKey get() = coinAmount
    val priority get() = coinAmount
    val sortIndex get() = coinAmount
}
