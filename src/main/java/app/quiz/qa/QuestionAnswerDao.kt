/*
 * Looks up question rows by primary key and returns an empty list when no id matches.
 */
package app.quiz.qa

import androidx.room.Dao
import androidx.room.Query

@Dao
interface QuestionAnswerDao {
    @Query("SELECT * FROM question_answer WHERE id=:id")
    fun findById(id: Int): List<QuestionAnswer>
}
