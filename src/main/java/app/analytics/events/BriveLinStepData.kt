/*
 * Holds the icon and text resource ids for one step.
 */
package app.analytics.events

data class BriveLinStepData(
    val iconRes: Int,
    val textRes: Int
)
