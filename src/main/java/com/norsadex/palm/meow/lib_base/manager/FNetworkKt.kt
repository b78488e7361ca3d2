package com.norsadex.palm.meow.lib_base.manager

import kotlinx.coroutines.flow.first

/**
 * Returns true if the current network already satisfies [condition],
 * otherwise suspends until it does and returns false.
 */
suspend fun fAwaitNetwork(
    condition: (NetworkState) -> Boolean = { it.isConnected }
): Boolean {
    if (condition(FNetwork.currentNetwork)) {
        return true
    }
    // Suspends until a matching state is emitted; false tells callers they waited.
    FNetwork.currentNetworkFlow.first { condition(it) }
    return false
}
