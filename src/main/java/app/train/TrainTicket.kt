/*
 * Holds a saved ticket with every field nullable, so readers must handle absent values; trainNo,
 * startStation and endStation are getters over the stored fields, so they always agree.
 */
package app.train

/** A saved train ticket (TicketJson's fields); TicketViewModel names it Ticket. */
data class TrainTicket(
    val trainNumber: String?,
    val fromStation: String?,
    val toStation: String?,
    val departureTime: String?,
    val arrivalTime: String?,
    val price: Double?,
    val seatType: String?,
    val travelDate: String?,
) {
    val trainNo: String? get() = trainNumber
    val startStation: String? get() = fromStation
    val endStation: String? get() = toStation
}

typealias Ticket = TrainTicket
