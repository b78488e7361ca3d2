/*
 * Shows a drawable as an untinted icon inside a Box with a click modifier, where innerPadding
 * widens the tappable region past the image. The click comes before the padding, so taps on the
 * padding count: a 24dp icon with 8dp padding gives a 40dp square.
 */
package com.norsadex.palm.meow.lib_common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norsadex.palm.meow.lib_base.ext.cancelRipperClick

/**
 * 用来控制图片内部空白的区域大小
 */
@Composable
fun PaddedImage(
    resId: Int,
    onClick: () -> Unit,
    innerPadding: Dp = 0.dp,
    width: Dp,
    height: Dp = width,
    selfModifier: Modifier = Modifier
) = Box(
    modifier = Modifier.then(selfModifier)
        .cancelRipperClick(onClick)
        .padding(innerPadding),
    contentAlignment = Alignment.TopStart
) {
    // Color.Unspecified keeps the drawable's own colors. height defaults to width, which gives a
    // square.
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(width, height),
        tint = Color.Unspecified
    )
}
