package api.client

/** The city the server locates the device's IP in (the "ip city" reply's data), as BatteryJsonKt reads and writes it. */
data class AdManager(
    val title: String,
    val subtitle: String,
    val link: String,
    val score: Double,
    val weight: Double,
)
