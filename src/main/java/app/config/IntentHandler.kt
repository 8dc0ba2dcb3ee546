/*
 * Declares one hook that receives a Context and an Intent to handle.
 */
package app.config

import android.content.Context
import android.content.Intent

interface IntentHandler {
    fun handleIntent(activity: Context, intent: Intent)
}
