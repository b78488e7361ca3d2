/*
 * Event carrying one Int, item, which defaults to 0.
 */
package com.norsadex.palm.meow.lib_base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ToManItem(val item:Int=0): LiveEvent {

}
