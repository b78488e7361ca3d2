package com.norsadex.palm.meow.lib_base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The coupon picked for a coin recharge: its name (shown) and id (sent with the order).
 */
class CoinRechrgeBean(val name: String, val id: String) : LiveEvent
