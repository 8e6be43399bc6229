/*
 * Walks the network interfaces that are up and not loopback to find the IPv4 address and its mask.
 * It looks up wlan0 for the hardware address and asks the Wi-Fi service for the network name. Each
 * getter catches every Throwable, prints it and falls back to an empty string, so none of them
 * throws to the caller.
 */
package com.solvenix.server.ctsgiant.utils

import android.content.Context
import android.net.wifi.WifiManager
import app.bootstrap.AppGlobals
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Network facts for the phone-detect page, read from the network interfaces and the Wi-Fi service.
 * Every getter returns an empty string when the value cannot be read.
 */
object DeviceUtils {

    /**
     * The first IPv4 address of an interface that is up and not loopback, e.g. "192.168.1.23".
     */
    @JvmStatic
    fun getIp(context: Context): String {
        return ipv4Address()?.hostAddress ?: ""
    }

    /**
     * The subnet mask of that address in dotted form, e.g. prefix 24 gives "255.255.255.0". With
     * ipv4 false the prefix length of the first non-loopback address of any family is used.
     */
    @JvmStatic
    fun getNetmask(ipv4: Boolean): String {
        try {
            // A null interface enumeration becomes an empty list, so the loop simply finds nothing
            // and the method returns empty.
            for (ni in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
                if (!ni.isUp || ni.isLoopback) continue
                for (ia in ni.interfaceAddresses) {
                    // With ipv4 false the first address of any family wins; an IPv6 prefix of 64
                    // is clamped to 32 and gives 255.255.255.255.
                    if (ipv4 && ia.address !is Inet4Address) continue
                    val prefix = ia.networkPrefixLength.toInt().coerceIn(0, 32)
                    val mask = if (prefix == 0) 0L else (0xFFFFFFFFL shl (32 - prefix)) and 0xFFFFFFFFL
                    // Returns on the first address that qualifies, so later addresses and
                    // interfaces are never examined.
                    return "${mask shr 24 and 0xFFL}.${mask shr 16 and 0xFFL}.${mask shr 8 and 0xFFL}.${mask and 0xFFL}"
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ""
    }

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff". Android 6 and later hide it from apps,
     * so the result is often empty.
     */
    @JvmStatic
    fun getMac(): String {
        try {
            val bytes = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
            // Each byte prints as two lowercase hex digits, and a negative byte prints as its
            // unsigned value, so -1 becomes ff.
            return bytes.joinToString(":") { String.format("%02x", it) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ""
    }

    /**
     * The name of the connected Wi-Fi network without its quotes, or empty when there is none.
     */
    @JvmStatic
    fun getSsid(): String {
        try {
            val wm = AppGlobals.app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ssid = wm.connectionInfo?.ssid ?: return ""
            // The service's placeholder for an unknown name is reported as empty, the same as
            // having no connection.
            if (ssid == WifiManager.UNKNOWN_SSID) return ""
            // The quotes are removed only when they are present at both ends.
            return ssid.removeSurrounding("\"")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ""
    }

    private fun ipv4Address(): InetAddress? {
        try {
            for (ni in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
                if (!ni.isUp || ni.isLoopback) continue
                for (address in ni.inetAddresses.toList()) {
                    if (address is Inet4Address && !address.isLoopbackAddress) return address
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }
}
