package app.checklist

data class PowerBean(
    var powerTitle: String,
    var powerState: Boolean = false
)
