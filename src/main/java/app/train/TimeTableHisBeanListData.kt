/*
 * Holds the timetable history entries produced by parseHisList, in array order.
 */
package app.train

data class TimeTableHisBeanListData(val list: List<TimeTableHisBean>)
