/*
 * Renders a full-width pill button as one Box whose modifier chain lays out, shapes, paints and
 * attaches the click to the area behind a centered label. The order of the chain matters: the
 * horizontal padding comes first, so otherModifier, the width, the 50dp height and the
 * cancelRipperClick modifier all apply inside that inset. The 25dp corner radius is half the
 * height, so both ends are full semicircles. clip comes before background so the gradient is cut
 * to that shape. The enabled flag is read only when the gradient colors are picked.
 */
package com.norsadex.palm.meow.lib_common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norsadex.palm.meow.lib_base.ext.cancelRipperClick

/**
 * 渐变色按钮
 */
@Composable
fun GradientButton(
    horizontalPadding: Dp,
    buttonText: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    otherModifier: Modifier = Modifier
) = Box(
    modifier = Modifier
        // 外部的左右padding
        .padding(horizontal = horizontalPadding)
        .then(otherModifier)
        .fillMaxWidth()
        .height(50.dp)
        .clip(RoundedCornerShape(25.dp))
        .background(
            // 从左上到右下的斜向渐变
            brush = Brush.linearGradient(
                colors = if (enabled) {
                    // 启用状态：指定的渐变色
                    listOf(Color(0xFFFF5F00), Color(0xFFFF995D))
                } else {
                    // 禁用状态：将颜色透明度降低，形成半透明的渐变效果
                    listOf(
                        Color(0xFFFF5F00).copy(alpha = 0.3f), // 30%透明度的橙色
                        Color(0xFFFF995D).copy(alpha = 0.3f)  // 30%透明度的浅橙色
                    )
                },
            )
        )
        // 点击事件（不受 enabled 影响）
        .cancelRipperClick(onClick),
    contentAlignment = Alignment.Center
) {
    // The label is always white at 16sp, so only the backdrop changes between the two states.
    Text(
        text = buttonText,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
