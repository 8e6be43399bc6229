/*
 * Tracks Wi-Fi connectivity in a process-wide singleton. start registers a ConnectivityManager
 * callback limited to the Wi-Fi transport, and that callback writes isWifiConnected for other code
 * to read. The flag stays false until start has run and the first onAvailable arrives.
 */
package monitor

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * The Wi-Fi monitor that MonitorModule starts: follows whether a Wi-Fi network is connected.
 */
class MonitorLauncher private constructor() {

    /**
     * Volatile so that writes made on the callback's thread are seen by readers on other threads.
     */
    @Volatile
    var isWifiConnected = false
        private set

    private var started = false

    /**
     * Registers the Wi-Fi network callback once; later calls do nothing.
     */
    @Synchronized
    fun start(app: Application) {
        if (started) return
        // With no ConnectivityManager, started stays false, so a later call tries to register
        // again.
        val cm = app.getSystemService(ConnectivityManager::class.java) ?: return
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        cm.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isWifiConnected = true
            }

            override fun onLost(network: Network) {
                isWifiConnected = false
            }
        })
        // Set only after registering, and under the lock, so concurrent calls cannot register
        // twice.
        started = true
    }

    companion object {
        val instance: MonitorLauncher by lazy { MonitorLauncher() }
    }
}
