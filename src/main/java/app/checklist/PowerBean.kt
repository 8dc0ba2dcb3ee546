package app.checklist

data class PowerBean(
    var powerTitle: String,
    var powerState: Boolean = false
) {
    /** The names the list and its view model use. */
    var title: String get() = powerTitle; set(value) { powerTitle = value }
    var state: Boolean get() = powerState; set(value) { powerState = value }
}
