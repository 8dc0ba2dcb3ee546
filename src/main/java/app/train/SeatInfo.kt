/*
 * Copies the view model's constructor names into seatType and seatCount once; only seatCount may
 * be null.
 */
package app.train

import java.io.Serializable

/** One seat class of a train: its type, price and tickets left (the VM builds it as seatTypeCode/remainingTickets). */
class SeatInfo(seatTypeCode: String, val seatPrice: Double, remainingTickets: String?) : Serializable {
    val seatType: String = seatTypeCode
    val seatCount: String? = remainingTickets
}
