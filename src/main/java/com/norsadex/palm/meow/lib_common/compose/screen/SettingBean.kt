package com.norsadex.palm.meow.lib_common.compose.screen

/**
 * 设置项数据
 */
data class SettingBean(val id: Int, val title: String)
