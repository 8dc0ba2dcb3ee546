package app.solnerel

import android.app.Application
import app.config.BaseAppViewModel

class SolneRelAppViewModel(
    app: Application
) : BaseAppViewModel(app)
