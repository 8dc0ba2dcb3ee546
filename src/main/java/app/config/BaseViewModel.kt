/*
 * Gives subclasses string lookup through the application held by AndroidViewModel, so no activity
 * reference is needed for it.
 */
package app.config

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * App-specific base ViewModel
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), AnalyticsTracker {

    /**
     * Get string by resource ID without requiring context
     */
    fun getString2(stringId: Int): String {
        return getApplication<Application>().getString(stringId)
    }

}
