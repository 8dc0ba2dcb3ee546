/*
 * Fetches a feed payload over the network, decodes it from Base64 and caches the resulting JSON
 * text in a preference store, from which loadFeedItems later parses a list. fetchFeed launches a
 * coroutine, builds a request and collects its flow into FeedCollector, which parses the reply
 * envelope with SimpleResponseBean and saves the payload only on code 200. Results go to the
 * IHttpState given to setHttpState: success after any 200 reply, and fail after an upstream error,
 * a non-200 reply or an unparseable one.
 */
package app.feed

import android.app.Application
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import app.permission.ToastUtils as ErrorReporter
import app.config.BaseViewModel
import app.config.IHttpState
import app.config.LifecycleScopeHelper
import app.config.createConfigFlow
import app.text2.StringDecoder as Strings
import app.permission.ToastUtils as ToastHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import request.RequestBuilder
import org.json.JSONException
import preference.SettingsStore as PreferenceStore
import app.permission.ToastUtils

class FeedViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The same key is used by readStoredJson and saveJson, so the text fetchFeed caches is what
     * loadFeedItems parses.
     */
    val storageKey = Strings.decode("", "")

    val dateFormat = SimpleDateFormat(
        Strings.decode("", ""),
        Locale.CHINA
    )

    @Throws(JSONException::class)
    fun loadFeedItems(): List<OilPriceDataBean>? {
        // When nothing has been saved yet, the store's default value is what reaches parseList.
        val json = readStoredJson()
        return OilPriceDataBean.parseList(json)
    }

    private fun readStoredJson(): String {
        return PreferenceStore.getInstance().getString(storageKey, "")
    }

    fun fetchFeed() {
        val owner = ProcessLifecycleOwner.get()
        // The process lifecycle owner is passed in both owner positions.
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            val apis = RequestBuilder.create(Strings.decode("", ""))

            val params = mutableMapOf<String, Any>()
            // An empty map is passed, so no extra parameters are added to the request.
            apis.addParams(params)
                .createConfigFlow<String>()
                .catch {
                    ToastUtils.show("${it.message}")
                    httpCallback?.fail()
                }
                .collect(FeedCollector(this@FeedViewModel))
        }
    }

    private fun saveJson(jons: String) {
        PreferenceStore.getInstance().putString(storageKey, jons)
    }

    /**
     * Read by FeedCollector through its view model reference; while it is null, outcomes are not
     * reported.
     */
    private var httpCallback: IHttpState<Unit>? = null

    fun setHttpState(iHttpState: IHttpState<Unit>) {
        httpCallback = iHttpState
    }

    class FeedCollector(private val viewModel: FeedViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) { handleResponse(value) }
        private suspend fun handleResponse(value: String) {
            val response = SimpleResponseBean.fromJsonString(value)
            val onFinish = viewModel.httpCallback
            // A null response from unparseable text takes the failure branch, as does any other
            // code, for example 500.
            if (response != null && response.code == 200) {
                // The payload arrives Base64-encoded
                val remoteJson = String(Base64.decode(response.data, Base64.DEFAULT), Charsets.UTF_8)
                // An empty decoded payload leaves the earlier cache in place, yet success is still
                // reported below.
                if (remoteJson.isNotEmpty()) {
                    viewModel.saveJson(remoteJson)
                } else {
                    ToastHelper.show("", "", ErrorReporter)
                }
                onFinish?.success()
            } else {
                ToastHelper.show("", "", ErrorReporter)
                onFinish?.fail()
            }
        }
    }
}
