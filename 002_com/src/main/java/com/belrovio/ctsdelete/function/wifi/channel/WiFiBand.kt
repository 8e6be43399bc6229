/*
 * Builds each band's channel list once, when the enum is first used, computing every center
 * frequency from its channel number. For example, channel 6 gives 2407 + 30 = 2437 MHz, and
 * channel 149 gives 5000 + 745 = 5745 MHz. WiFiChannels returns that same list for any country
 * code.
 */
package com.belrovio.ctsdelete.function.wifi.channel

/**
 * The 2.4 GHz and 5 GHz bands with the channels a router may be set to.
 */
enum class WiFiBand(val wiFiChannels: WiFiChannels) {
    // 2.4 GHz: channels 1..13, 5 MHz apart from 2412 MHz.
    GHZ2(WiFiChannels((1..13).map { WiFiChannel(it, 2407 + 5 * it) })),

    // 5 GHz: the 20 MHz channels of UNII-1/2 and UNII-3, each at 5000 + 5 * n MHz.
    GHZ5(WiFiChannels(listOf(36, 40, 44, 48, 52, 56, 60, 64, 149, 153, 157, 161, 165)
        .map { WiFiChannel(it, 5000 + 5 * it) }))
}

class WiFiChannels(private val channels: List<WiFiChannel>) {

    /**
     * The channels of the band. Every country code, null included, gets the same list.
     */
    fun availableChannels(countryCode: String?): List<WiFiChannel> = channels
}
