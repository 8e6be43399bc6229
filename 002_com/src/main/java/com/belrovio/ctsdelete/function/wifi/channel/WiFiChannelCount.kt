package com.belrovio.ctsdelete.function.wifi.channel

/**
 * How many scanned access points were found on a channel.
 */
data class WiFiChannelCount(val wiFiChannel: WiFiChannel, val count: Int)
