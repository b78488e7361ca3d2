/*
 * Suspends the caller while it animates the given alpha to 0 over one second, holding 1 until 499
 * ms and then 0.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * 光标动画执行逻辑（闪烁动画）
 */
class CursorBlinkAnimation(private val cursorAlpha: Animatable<Float, AnimationVector1D>) {
    suspend fun animate() {
        cursorAlpha.animateTo(targetValue = 0f, animationSpec = cursorAnimationSpec)
    }
}
