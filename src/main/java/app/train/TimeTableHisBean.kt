/*
 * Stores its four arguments positionally, whatever names callers give them.
 */
package app.train

/**
 * A looked-up train kept in the history list. The parser fills it by position (date, from, train, to);
 * HistoryViewModel builds it by name (hisNumber, hisTime, hisStartStation, hisEndStation).
 */
class TimeTableHisBean(hisStartStation: String, hisTime: Long, hisNumber: String, hisEndStation: String) {
    /**
     * The first argument lands here, so callers must keep argument order; trainNo and
     * HistoryRecord only alias train and the class.
     */
    val date: String = hisStartStation
    val from: Long = hisTime
    val train: String = hisNumber
    val to: String = hisEndStation
    val trainNo: String get() = train
}

typealias HistoryRecord = TimeTableHisBean
