/*
 * Checks the city list two ways: parsed directly, and loaded through CatalogViewModel. loadCatalog
 * reads the copy already placed in filesDir under assetName, so the test controls the list the
 * picker sees.
 */
package app.train

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.catalog.CatalogViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CityListParserTest {

    // root -> array -> element -> hot object -> data object -> [ {name, code} ], all under the hidden key ("")
    private val list = """{"": [{"": {"": {"": [{"": "Beijing"}, {"": "Wuhan"}]}}}]}"""

    @Test
    fun hotCitiesAreReadFromTheList() {
        // The one list yields its hot cities in input order, read here through cityName.
        val lists = CityListParser.parse(list)
        assertEquals(listOf("Beijing", "Wuhan"), lists.hotRecommendList.map { it.cityName })
    }

    @Test
    fun pickerLoadsTheStationListFromItsCachedAsset() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = CatalogViewModel(app)
        // AssetCache keeps the asset in filesDir under the asset's name once it has been read
        File(app.filesDir, viewModel.assetName).writeText(list)

        viewModel.loadCatalog(app)

        assertEquals(listOf("Beijing", "Wuhan"), viewModel.jsonItems.value!!.map { it.cityName })
        // The load fills only jsonItems; the station-date list is left empty.
        assertEquals(emptyList<TrainStationDateBean>(), viewModel.itemsFlow.value)
    }
}
