/*
 * Room access to novice_award_day_task rows grouped by day_mode: two queries return Flows that
 * re-emit on table changes, and two suspend calls write.
 */
package app.brivelin.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface NoviceTaskDao {
    @Update
    suspend fun updateTask(task: BriveLinDayTask)

    /**
     * SQL SUM over no received rows yields NULL, so the Flow emits null rather than 0.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun observeRewardSum(dayMode: Int): Flow<Int?>

    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun observeTasksByMode(dayMode: Int): Flow<List<BriveLinDayTask>>

    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun markProgressDone(dayMode: Int, day: Int)
}
