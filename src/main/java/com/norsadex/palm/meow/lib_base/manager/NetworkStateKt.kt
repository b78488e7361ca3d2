/*
 * A shared NetworkState meaning no network: an empty id and all three flags false.
 */
package com.norsadex.palm.meow.lib_base.manager

val NetworkStateNone: NetworkState = NetworkStateModel(
        id = "",
        isWifi = false,
        isCellular = false,
        isConnected = false
)
