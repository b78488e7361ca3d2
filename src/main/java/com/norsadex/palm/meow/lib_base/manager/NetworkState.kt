/*
 * Read-only snapshot of one network: an id, transport flags and connectivity.
 */
package com.norsadex.palm.meow.lib_base.manager

interface NetworkState {
    val id: String

    val isWifi: Boolean

    val isCellular: Boolean

    val isConnected: Boolean
}
