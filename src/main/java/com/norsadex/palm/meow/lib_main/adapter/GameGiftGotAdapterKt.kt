package com.norsadex.palm.meow.lib_main.adapter

/**
 * 礼包可以领取
 */
const val GIFT_GET = 1

/**
 * 礼包已领取
 */
const val GIFT_GOT = 2
