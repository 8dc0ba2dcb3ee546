package errors

/** The ad layer's failure callbacks take the app's one error type, [app.error.ApiError]. */
typealias AdError = app.error.ApiError
