/*
 * Checks that a place-search reply is parsed into place items. parse gives null for text that is
 * not JSON, and toPoiItem turns the string coordinate into a Double.
 */
package app.bus

import HashUtils.parse
import HashUtils.toPoiItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PoiReplyTest {

    @Test
    fun poiReplyGivesPlacesWithCoordinates() {
        // {code, msg, data: {list: [poi]}}: every key is a hidden string ("")
        val reply = """{"": {"": [{"": "30.25"}]}}""".parse()!!
        // Each step uses !!, so a missing data, list or item fails the test with a null pointer
        // exception.
        val place = reply.data!!.items!!.single()!!.toPoiItem()
        assertEquals("30.25", place.name)
        assertEquals(30.25, place.latitude, 0.0)
    }

    @Test
    fun aReplyThatIsNoJsonGivesNothing() {
        assertNull("<html>".parse())
    }
}
