/*
 * Exposes, as a flow, the names of the tasks in the programme chosen by the saved day mode.
 */
package novice

import android.app.Application
import app.analytics.events.BriveLinPrefs
import app.brivelin.db.PrefillDbLoader
import app.config.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The task programme screen's view model: the names of the chosen programme's tasks, for the ticker. */
class TaskViewModel(application: Application) : BaseViewModel(application) {
    val taskNamesFlow: Flow<List<String>> by lazy {
        // The day mode is read once, when the flow is first accessed. Each list the query emits is
        // then mapped to its task names.
        PrefillDbLoader.dao.observeTasksByMode(BriveLinPrefs.dayMode).map { list -> list.map { it.taskName } }
    }
}
