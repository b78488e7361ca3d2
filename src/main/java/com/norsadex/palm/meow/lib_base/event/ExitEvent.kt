/*
 * Event type with no data, sent on an event bus.
 */
package com.norsadex.palm.meow.lib_base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ExitEvent : LiveEvent {
}
