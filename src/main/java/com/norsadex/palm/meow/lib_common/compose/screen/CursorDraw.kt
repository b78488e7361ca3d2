/*
 * Draws a text field's existing content, then draws a vertical cursor line from the top to the
 * bottom of cursorRect. The line's opacity is read from the alpha Animatable at draw time. The
 * class is a ContentDrawScope callback, so it can be passed where a draw-with-content lambda is
 * expected. cursorAnimationSpec, built from CursorKeyframesConfig, is the spec that
 * CursorBlinkAnimation animates with.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * 光标的绘制回调（渲染光标）
 */
class CursorDraw(
    private val cursorAlpha: Animatable<Float, AnimationVector1D>,
    private val cursorRect: Rect,
    private val cursorBrush: Brush
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawWithContent: ContentDrawScope) {
        // 先绘制TextField原有内容
        drawWithContent.drawContent()
        // 获取当前动画值
        val alphaValue = cursorAlpha.value.coerceIn(0f, 1f) // 确保透明度在 0..1 范围内
        // A fully faded cursor is skipped entirely instead of being drawn transparent.
        if (alphaValue != 0f) { // 仅在透明度不为 0 时绘制
            val strokeWidthPx = with(drawWithContent) { DefaultCursorThickness.toPx() } // 获取线宽
            // 计算光标的绘制范围，确保不超出边界
            val maxCursorRight = drawWithContent.size.width - strokeWidthPx / 2 // 线宽 / 2 处结束绘制（不超过内容宽度）
            // 线条以中心线绘制，左边界右移半个线宽
            val adjustedLeft = cursorRect.left + strokeWidthPx / 2
            // Example: a width of 100 px and a 2 px stroke give a limit of 99, so a left of 100
            // becomes 101 and is then clamped to 99, which keeps the stroke within 98..100.
            val newLeft = adjustedLeft.coerceAtMost(maxCursorRight) // 确保不超过右边界
            val newTop = cursorRect.top // 保持上边界不变
            val newRight = newLeft // 光标的右边界与左边界相同
            val newBottom = cursorRect.bottom // 保持下边界不变
            drawWithContent.drawLine(
                brush = cursorBrush,
                start = Offset(newLeft, newTop), // 起始点为新的左边界和上边界
                end = Offset(newRight, newBottom), // 结束点为新的右边界和下边界
                strokeWidth = strokeWidthPx, // 线宽
                alpha = alphaValue // 应用透明度
            )
        }
    }
}
/**
 * 创建光标动画配置
 */
val cursorAnimationSpec = keyframes(CursorKeyframesConfig)
