/*
 * Helpers that read connectivity state from Android system services and Java NetworkInterface,
 * plus byte-to-hex, file-reading and charset-encoding helpers. The object holds no state, and most
 * methods stand alone. The exceptions are isNetworkDisconnected, which calls getNetworkType, and
 * getNetworkType, which falls back to getLegacyNetworkType when the newer API is missing at
 * runtime. getWifiBssid reads AppContextHolder.appContext, so that must be set before it is
 * called. Address lookups return an empty string, not null, when nothing matches.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.permission.AppContextHolder
import app.text2.StringDecoder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

object NetworkUtils {
    /**
     * Each byte is turned into uppercase hex and appended, and values below 16 get a StringDecoder
     * prefix first because they yield one hex digit. An empty array gives an empty string, and the
     * result is never null despite the nullable return type.
     */
    fun bytesToHex(bytes: ByteArray): String? {
        val builder = StringBuilder()
        for (byte in bytes) {
            // Masking undoes sign extension: byte -1 becomes 255 and prints as "FF", where
            // Integer.toHexString(-1) would print "ffffffff".
            val i = byte.toInt() and 0xFF
            if (i < 16) {
                builder.append(StringDecoder.decode("", ""))
            }
            val hexString = Integer.toHexString(i).uppercase(Locale.getDefault())
            builder.append(hexString)
        }
        return builder.toString()
    }

    /**
     * Uses the deprecated NetworkInfo.type, where 0 and 1 are ConnectivityManager.TYPE_MOBILE and
     * TYPE_WIFI. Other types, such as Ethernet, map to NONE, and so does a null active network.
     */
    fun getLegacyNetworkType(context: Context): NetworkType {
        val activeNetworkInfo =
            (context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager).activeNetworkInfo
                ?: return NetworkType.NONE
        return when (activeNetworkInfo.type) {
            0 -> NetworkType.CELLULAR
            1 -> NetworkType.WIFI
            else -> NetworkType.NONE
        }
    }

    fun getWifiBssid(): String? {
        // The !! below throws NullPointerException if the holder has not been given a context yet.
        val context = AppContextHolder.appContext
        val wifiManager =
            context!!.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        // Null when the WifiManager reports no connection info.
        return connectionInfo?.bssid
    }

    /**
     * Walks interfaces in enumeration order and returns the first non-loopback address of the
     * requested family. An address counts as IPv4 when it contains no ':'. Down interfaces are not
     * skipped, unlike getLocalIpAddress. Any exception, or no match, yields "".
     */
    fun findLocalIpAddress(useIPv4: Boolean): String? {
        try {
            val enumeration = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in Collections.list(enumeration)) {
                val enumeration2 = networkInterface.getInetAddresses()
                for (inetAddress in Collections.list(enumeration2)) {
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.getHostAddress()
                        val indexOf = hostAddress.indexOf(':')
                        if (useIPv4) {
                            if (indexOf < 0) {
                                return hostAddress
                            }
                        } else if (indexOf >= 0) {
                            // drop the IPv6 zone suffix
                            val delim = hostAddress.indexOf('%')
                            return if (delim < 0) {
                                hostAddress.uppercase(Locale.getDefault())
                            } else {
                                // Example: "fe80::1%wlan0" becomes "FE80::1".
                                val substring = hostAddress.substring(0, delim)
                                val str = substring.uppercase(Locale.getDefault())
                                str
                            }
                        }
                    }
                }
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Unlike findLocalIpAddress, this skips interfaces that are down or loopback, uppercases with
     * Locale.ROOT so the result does not depend on the device locale, and catches only
     * SocketException.
     */
    fun getLocalIpAddress(useIPv4: Boolean = true): String {
        try {
            val networkEnumeration = NetworkInterface.getNetworkInterfaces()
            val addresses = LinkedList<InetAddress>()
            while (networkEnumeration.hasMoreElements()) {
                val networkInterface = networkEnumeration.nextElement()
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                val addressEnumeration = networkInterface.inetAddresses
                while (addressEnumeration.hasMoreElements()) {
                    // addFirst reverses the order, so the last enumerated address is tested first.
                    // With interfaces a and b holding a1 and b1, the list is [b1, a1].
                    addresses.addFirst(addressEnumeration.nextElement())
                }
            }

            for (address in addresses) {
                if (!address.isLoopbackAddress) {
                    val sAddr = address.hostAddress
                    if (sAddr != null) {
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.ROOT)
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A null name matches the first interface enumerated. The first matching interface without a
     * hardware address ends the search with "" instead of trying the next one.
     */
    fun getMacAddress(interfaceName: String?): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (interfaceName != null) {
                    if (!intf.name.equals(interfaceName, ignoreCase = true)) continue
                }
                val mac = intf.hardwareAddress ?: return ""
                val buf = StringBuilder()
                for (aMac in mac) buf.append(String.format(StringDecoder.decode("", ""), aMac))
                // Drops the last character of the built string, after the final formatted byte.
                if (buf.isNotEmpty()) buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ex: Exception) {
            // exceptions are ignored
        }
        return ""
    }

    /**
     * Cellular is tested before Wi-Fi, so a network that reports both transports is CELLULAR.
     * Transport values 0 and 1 are NetworkCapabilities.TRANSPORT_CELLULAR and TRANSPORT_WIFI. Any
     * other transport, such as Ethernet, gives NONE.
     */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        return try {
            if (connectivityManager.activeNetwork == null) {
                NetworkType.NONE
            } else {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(0)) {
                        return NetworkType.CELLULAR
                    }
                    if (capabilities.hasTransport(1)) {
                        return NetworkType.WIFI
                    }
                }
                NetworkType.NONE
            }
        } catch (ex: NoSuchMethodError) {
            ex.printStackTrace()
            getLegacyNetworkType(context)
        }
    }

    fun getCellularGeneration(context: Context, networkInfo: NetworkInfo): Int {
        // subtype values are TelephonyManager network type constants
        val subtype = networkInfo.subtype
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        // Example traces: subtype 20, not roaming, stays 5; subtype 13, not roaming, stays 4;
        // subtype 3 gives 3; subtype 5 gives 3 only when not roaming; other subtypes give 2.
        // Subtype 13 while roaming also ends at 2.
        var generation = if (subtype == 20) 5 else 4
        if (subtype !in intArrayOf(13, 19, 20) || telephonyManager.isNetworkRoaming) {
            if (subtype !in intArrayOf(3, 6, 8, 9, 10, 12, 14, 15, 17) && (subtype != 5 || telephonyManager.isNetworkRoaming)) {
                if (subtype != 1 && subtype != 2 && subtype == 4) {
                    telephonyManager.isNetworkRoaming
                }
                generation = 2
            } else {
                generation = 3
            }
        }
        return generation
    }

    /**
     * Null capabilities, as with no active network, make every check false. Ethernet counts as
     * available here, yet getNetworkType reports it as NONE.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        val cap = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        return cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                cap?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                cap?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
    }

    fun isMobileNetwork(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        val cap = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        return cap?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    fun isNetworkDisconnected(context: Context): Boolean {
        // Inherits getNetworkType's mapping, so an Ethernet-only connection counts as disconnected
        // even though isNetworkAvailable returns true.
        return getNetworkType(context) === NetworkType.NONE
    }

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager

        val cap = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        return cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    fun getWifiConnectionInfo(context: Context): WifiInfo? {
        val manager =
            context.applicationContext.getSystemService(StringDecoder.decode("", "")) as WifiManager
        // May be null when no Wi-Fi connection info is available.
        return manager.connectionInfo
    }

    @Throws(IOException::class)
    fun readUtf8File(fileName: String?): String? {
        // Opened before the try, so a missing file throws here and no close is needed. A null name
        // throws NullPointerException.
        val fi = FileInputStream(fileName)
        val mis = BufferedInputStream(fi, 1024)
        var utf8 = false
        try {
            val fo = ByteArrayOutputStream(1024)
            val buf = ByteArray(1024)
            var tsz = 0
            var sz: Int
            // Reads the whole file in 1024-byte chunks into memory. tsz counts the bytes read so
            // far, which limits the mark check to the first chunk.
            while (mis.read(buf).also { sz = it } != -1) {
                // skip a UTF-8 byte order mark at the start of the file
                if (tsz == 0 && buf[0] == (-17).toByte() && buf[1] == (-69).toByte() && buf[2] == (-65).toByte()) {
                    utf8 = true
                    fo.write(buf, 3, sz - 3)
                } else {
                    fo.write(buf, 0, sz)
                }
                tsz += sz
            }
            return if (utf8) {
                String(fo.toByteArray(), Charsets.UTF_8)
            } else {
                return String(fo.toByteArray(), Charsets.UTF_8)
            }
        } finally {
            try {
                // Closing errors are swallowed so they do not replace a result or an earlier
                // exception.
                mis.close()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Encodes with the charset named by StringDecoder. Any failure, such as an unsupported charset
     * name, returns null instead of throwing.
     */
    fun toCharsetBytes(str: String): ByteArray? {
        try {
            // note we do not fall back to default encoding in this situation
            return str.toByteArray(Charset.forName(StringDecoder.decode("", "")))
        } catch (ue: Exception) {
        }
        return null
    }
}
