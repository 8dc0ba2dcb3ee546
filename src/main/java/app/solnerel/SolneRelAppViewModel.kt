/*
 * Passes the Application to the base view model and adds nothing.
 */
package app.solnerel

import android.app.Application
import app.config.BaseViewModel as BaseAppViewModel

class SolneRelAppViewModel(
    app: Application
) : BaseAppViewModel(app)
