/*
 * Exposes a nullable current Activity for callers that need one.
 */
package app.conduct

import android.app.Activity

interface ActivityProvider {
    val currentActivity: Activity?
}
