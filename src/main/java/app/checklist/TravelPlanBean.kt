/*
 * Plan name plus three day texts; an empty day hides its row.
 */
package app.checklist

data class TravelPlanBean(
    var planName: String,
    var day1: String,
    var day2: String,
    var day3: String
)
