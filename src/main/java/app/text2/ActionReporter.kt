package app.text2

/** The reporter the app hands the reporting SDK at its start (the SDK calls no member of it). */
class ActionReporter
