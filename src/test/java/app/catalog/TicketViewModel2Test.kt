package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketViewModel2Test {

    @Test
    fun seatBlocksGiveTypePriceAndTicketsLeft() {
        val vm = TicketViewModel2(ApplicationProvider.getApplicationContext<Application>())
        // code, price x10 in 5 digits, tickets left in 4 digits; more than 20 left shows the hidden label
        val seats = vm.decodeSeats(arrayListOf("O009350005", "M012000099"))
        assertEquals(listOf("O", "M"), seats.map { it.seatType })
        assertEquals(listOf(93.5, 120.0), seats.map { it.seatPrice })
        assertEquals(listOf("5", ""), seats.map { it.seatCount })
        assertEquals(93.5, vm.minPrice(seats)!!, 0.0)
    }

    @Test
    fun dateStripCoversFifteenDays() {
        val vm = TicketViewModel2(ApplicationProvider.getApplicationContext<Application>())
        assertEquals(15, vm.buildDateList().size)
        assertEquals(15, vm.buildDateList().size) // the screen rebuilt on the same view model
    }
}
