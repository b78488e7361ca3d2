/*
 * Value form of NetworkState; as a data class, it is equal when all four fields match.
 */
package com.norsadex.palm.meow.lib_base.manager

internal data class NetworkStateModel(
    override val id: String,
    override val isWifi: Boolean,
    override val isCellular: Boolean,
    override val isConnected: Boolean
) : NetworkState
