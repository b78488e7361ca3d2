/*
 * Turns Android connectivity data into NetworkState values: currentNetworkState looks up the
 * active network and its capabilities, and newNetworkState maps them onto the model's flags.
 */
package com.norsadex.palm.meow.lib_base.manager

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.currentNetworkState(): NetworkState? {
    // Returns null, not NetworkStateNone, when there is no active network or its capabilities are
    // unavailable.
    val network = activeNetwork ?: return null
    val networkCapabilities = getNetworkCapabilities(network) ?: return null
    return newNetworkState(network, networkCapabilities)
}

/**
 * The id is Network.toString(), and isConnected checks only the internet capability.
 */
internal fun newNetworkState(
        network: Network,
        networkCapabilities: NetworkCapabilities
): NetworkState = NetworkStateModel(
        id = network.toString(),
        isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
        isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
        isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
)
