/*
 * Records one reported event, with the event and report times kept as Long.
 */
package com.norsadex.palm.meow.lib_base.bean

data class ReportedEvent(
    val eventTime: Long,
    val eventName: String,
    val eventEnName: String,
    val reportTime: Long,
    val eventTag: String,
    val extraInfo: String
)
