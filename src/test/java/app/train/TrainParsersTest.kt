/*
 * Checks the train and flight reply parsers against small JSON replies built under the empty key,
 * comparing each typed result, or null, with what is expected. A reply that is not JSON, or one
 * carrying only an error code, must give null rather than throw. The station-map test also checks
 * that splitting the lists changes the map it was given.
 */
package app.train

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The replies' keys are hidden strings, which decode to "" here: the test builds replies under that key.
class TrainParsersTest {

    @Test
    fun trainNumberLookupReadsEachMatchingTrain() {
        val reply = """{"": [{"": "G101"}, {"": "D7"}]}"""
        // A reply holding a list of trains gives one stop per entry, kept in reply order.
        val result = parseTrainStops(reply)!!
        assertEquals(listOf("G101", "D7"), result.stops.map { it.stationTrainCode })
        // trainNo is read from the same key as stationTrainCode, so the second entry's number is
        // D7 as well.
        assertEquals("D7", result.stops[1].trainNo)
    }

    @Test
    fun stopListReplyReadsTheRouteStops() {
        val reply = """{"": {"": [{"": "Nanjing"}, {"": "Shanghai"}]}}"""
        val stops = parseTicketResult(reply)!!.data.routes
        assertEquals(listOf("Nanjing", "Shanghai"), stops.map { it.stationName })
    }

    @Test
    fun aReplyThatIsNoJsonGivesNothing() {
        // Both parsers swallow the JSON error and give null.
        assertNull(parseTicketResult("<html>"))
        assertNull(parseTrainStops("<html>"))
    }

    @Test
    fun anErrorReplyWithoutItsDataGivesNothing() {
        // A status with no data object gives null, not an empty result.
        assertNull(parseTicketResult("""{"": 500}"""))
        assertNull(TrainPageJsonParser.parseTrainPageDateBean("""{"": 500}"""))
    }

    @Test
    fun flightListReadsEachFlight() {
        val flights = EntryListParser.parseEntries("""[{"": "7"}]""")
        assertEquals("7", flights[0].flightNo)
        // The price is parsed from the same string "7" as the flight number and comes out as the
        // Int 7.
        assertEquals(7, flights[0].price)
    }

    @Test
    fun stationMapKeepsTheOtherListsAfterTakingOneOut() {
        val map = parseTrainMap("""{"": [{"": "BJP"}], "x": [{"": "SHH"}]}""")
        // The list under the empty key is returned first, and the remaining lists are flattened
        // into the second value.
        val (taken, others) = map.splitTrainLists()
        assertEquals("BJP", taken!![0]!!.cityCode)
        assertEquals(listOf("SHH"), others!!.map { it!!.cityName })
        // Taking the list out also removes its key from the map, leaving only "x".
        assertTrue(map!!.keys == setOf("x"))
    }

    @Test
    fun savedTicketsAreReadBack() {
        // The ticket is round-tripped through ticketToJson inside a JSONArray, which is the form
        // parseTicketList reads.
        val json = org.json.JSONArray().put(TrainTicket("G1", "A", "B", "08:00", "10:00", 55.5, "O", "2026-01-02").ticketToJson()).toString()
        val ticket = parseTicketList(json)!!.list.single()
        // every field sits under the one hidden key, so the last one written is read back
        assertEquals("2026-01-02", ticket.travelDate)
    }
}
