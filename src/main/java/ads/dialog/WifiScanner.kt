/*
 * Wraps the system WifiManager to read scan results, read whether Wi-Fi is enabled and switch it
 * on or off. The manager is looked up from the application context on every call.
 */
package ads.dialog

import android.annotation.SuppressLint
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.permission.AppContextHolder
import app.text2.StringDecoder

object WifiScanner {
    /**
     * No permission is checked here, so callers need scan permissions already granted. Returns
     * null if the manager gives no list. Otherwise it drops blank SSIDs and keeps the first result
     * per SSID, so two "Home" entries become one.
     */
    @SuppressLint("MissingPermission")
    fun scanUniqueNetworks(): List<ScanResult>? {
        val systemService = AppContextHolder.getInstanceLazy().reqireApp().applicationContext.getSystemService(
            StringDecoder.decode("", "")
        )
        val list = (systemService as WifiManager).getScanResults()
        return list
            ?.filter { it.SSID.isNotEmpty() }
            ?.distinctBy { it.SSID }
    }

    fun isWifiOn(): Boolean {
        val systemService = AppContextHolder.getInstanceLazy().reqireApp().applicationContext.getSystemService(
            StringDecoder.decode("", "")
        )
        return (systemService as WifiManager).isWifiEnabled()
    }

    fun setWifiState(enable: Boolean): Boolean {
        val systemService = AppContextHolder.getInstanceLazy().reqireApp().applicationContext.getSystemService(
            StringDecoder.decode("", "")
        )
        // Returns the manager's own result for the toggle request.
        return (systemService as WifiManager).setWifiEnabled(enable)
    }
}
