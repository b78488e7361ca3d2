/*
 * Event carrying a required url and an optional name.
 */
package com.norsadex.palm.meow.lib_base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class WebBean(val name: String? = null, val url:String): LiveEvent {
}
