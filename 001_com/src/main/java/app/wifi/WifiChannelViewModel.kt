/*
 * Picks a Wi-Fi channel by counting nearby scan results per channel and exposes it as LiveData.
 * Scan results are matched to each band's available channels. The emptiest channel is chosen, with
 * 5 GHz preferred over 2.4 GHz. A random 5 GHz channel is used when nothing matches.
 */
package app.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrovio.ctsdelete.function.wifi.channel.WiFiBand
import com.belrovio.ctsdelete.function.wifi.channel.WiFiChannel
import com.belrovio.ctsdelete.function.wifi.channel.WiFiChannelCount
import java.util.Random

class WifiChannelViewModel : ViewModel() {

    private val bestChannel = MutableLiveData<Int>()

    fun getChannels(band: WiFiBand, countryCode: String?): List<WiFiChannel> {
        return band.wiFiChannels.availableChannels(countryCode)
    }

    /**
     * Keeps only results whose frequency equals the channel's frequency exactly, since both bounds
     * are the same value.
     */
    fun filterInRange(list: List<ScanResult>, channel: WiFiChannel): List<ScanResult> {
        val result = ArrayList<ScanResult>()
        for (sr in list) {
            if (channel.frequency <= sr.frequency && sr.frequency <= channel.frequency) {
                result.add(sr)
            }
        }
        return result
    }

    fun countInRange(scanResults: List<ScanResult>, wiFiChannel: WiFiChannel): Int {
        return filterInRange(scanResults, wiFiChannel).size
    }

    /**
     * Gives one count per channel, in the order of channels.
     */
    fun buildChannelStats(scanResults: List<ScanResult>, channels: List<WiFiChannel>): List<WiFiChannelCount> {
        return channels.map { ch -> WiFiChannelCount(ch, countInRange(scanResults, ch)) }.toList()
    }

    /**
     * Reads the scan result list right after requesting a scan. The result is set with setValue,
     * so this must be called on the main thread.
     */
    fun chooseBestChannel(context: Context) {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wm.startScan()
        val results: List<ScanResult>? = wm.getScanResults()
        val channel5G = getChannels(WiFiBand.GHZ5, null)
        var bestChannel2G: Int
        var bestChannel5G: Int
        // With no results, a random 5 GHz channel is chosen, for example index 2 of the band's
        // available list.
        if (results == null || results.size <= 0) {
            bestChannel.setValue(Random().nextInt(channel5G.size).let { channel5G[it].channel })
            return
        } else {
            val stats2G = buildChannelStats(results, getChannels(WiFiBand.GHZ2, null))
            val stats5G = buildChannelStats(results, getChannels(WiFiBand.GHZ5, null))
            val sum2G = stats2G.sumOf { it.count }
            // A value of -1 means no scan result matched any channel of this band. Otherwise the
            // least crowded channel of the band is chosen.
            bestChannel2G = if (sum2G == 0 || stats2G.isEmpty()) -1 else stats2G.minBy { it.count }.wiFiChannel.channel
            val sum5G = stats5G.sumOf { it.count }
            // minBy returns the first channel with the lowest count. For counts 36:3, 40:0, 44:1
            // the sum is 4, so channel 40 is chosen.
            bestChannel5G = if (sum5G == 0 || stats5G.isEmpty()) -1 else stats5G.minBy { it.count }.wiFiChannel.channel
        }
        // A 5 GHz result wins whenever one exists, even if the 2.4 GHz band is emptier.
        if (bestChannel5G != -1) {
            bestChannel.setValue(bestChannel5G)
        } else if (bestChannel2G != -1) {
            bestChannel.setValue(bestChannel2G)
        } else {
            bestChannel.setValue(Random().nextInt(channel5G.size).let { channel5G[it].channel })
        }
    }

    fun getBestChannel(): MutableLiveData<Int> = bestChannel
}
