/*
 * Pushes system network events into the monitor's shared state flow. Available and capability
 * events can only set it to true, while a lost network recomputes it, because another network may
 * still be active.
 */
package app.auth

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class ConnectivityCallback(val monitor: NetworkStatusMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        monitor._state.value = true
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        if (capabilities.hasCapability(16) && capabilities.hasCapability(12)) {
            monitor._state.value = true
        }
    }

    override fun onLost(network: Network) {
        monitor._state.value = monitor.isConnected()
    }
}
