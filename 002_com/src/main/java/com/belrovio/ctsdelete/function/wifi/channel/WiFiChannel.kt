package com.belrovio.ctsdelete.function.wifi.channel

/**
 * One Wi-Fi channel: its number and its centre frequency in MHz, the value a scan result reports
 * in ScanResult.frequency.
 */
data class WiFiChannel(val channel: Int, val frequency: Int)
