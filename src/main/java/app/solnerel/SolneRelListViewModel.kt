/*
 * Reads a bundled asset through AssetDecoder, parses it with parseList, and publishes the entries
 * in itemsFlow. The flow stays null until load runs or when parsing fails.
 */
package app.solnerel

import android.app.Application
import app.config.BaseViewModel as BaseAppViewModel
import app.text2.StringDecoder
import com.b.w.mobile.assetsfog.decode.AssetDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class SolneRelListViewModel(
    app: Application
) : BaseAppViewModel(app) {

    val itemsFlow = MutableStateFlow<List<SolneRelItem?>?>(null)

    fun load() {
        val json = AssetDecoder.readAssetBytes(getApplication<Application>(), StringDecoder.decode("", "")).toString(Charsets.UTF_8)
        itemsFlow.value = parseList(json)?.ylist
    }
}
