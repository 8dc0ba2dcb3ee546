package app.analytics

/** Stages of the splash flow held in [SplashAdController.stateFlow]. */
enum class Stage { Idle, Loading, Running, Finished, Cancelled }
