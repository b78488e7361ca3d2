/*
 * Two distinct integer codes that name gift page types.
 */
package com.norsadex.palm.meow.lib_main.adapter

// 礼包页面类型
const val GIFT_WE_GET = 1
const val GIFT_WE_GOT = 2
