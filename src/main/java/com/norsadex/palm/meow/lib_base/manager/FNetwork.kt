/*
 * Tracks the device's current network in a StateFlow. init reads the state once, then registers a
 * default-network callback. That callback replaces the state on each capability change and resets
 * it to NetworkStateNone when the network is lost. Before init, or when no ConnectivityManager is
 * available, readers see NetworkStateNone.
 */
package com.norsadex.palm.meow.lib_base.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The current network, kept up to date from the system's default-network callbacks after [init].
 */
object FNetwork {
    private val state = MutableStateFlow(NetworkStateNone)

    val currentNetwork: NetworkState get() = state.value

    val currentNetworkFlow: Flow<NetworkState> get() = state

    fun init(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        // A null result here, such as when there is no active network, is stored as
        // NetworkStateNone.
        state.value = manager.currentNetworkState() ?: NetworkStateNone
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                state.value = newNetworkState(network, networkCapabilities)
            }

            override fun onLost(network: Network) {
                state.value = NetworkStateNone
            }
        })
    }
}
