package com.norsadex.palm.meow.lib_common.compose.screen

import androidx.compose.animation.core.KeyframesSpec

/**
 * 光标闪烁的关键帧配置
 * 1秒为一个周期：前半秒为 1f（完全显示），后半秒为 0f（完全隐藏）
 */
val CursorKeyframesConfig: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1000
    1f at 0
    1f at 499
    0f at 500
    0f at 999
}
