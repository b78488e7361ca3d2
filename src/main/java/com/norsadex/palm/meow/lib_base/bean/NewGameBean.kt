/*
 * Wraps a list of NewGame entries under one data field for Gson.
 */
package com.norsadex.palm.meow.lib_base.bean

data class NewGameBean(
    val data: List<NewGame>
)
