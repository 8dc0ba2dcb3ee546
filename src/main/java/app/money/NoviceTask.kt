package app.money

/** The novice task, as the novice overlay dialogs name it when they complete it through TaskManagerImpl. */
object NoviceTask
