/*
 * Draws a top bar whose row reaches under the status bar, with an optional grey divider beneath
 * it. On first composition it also sets the status bar color and icon tint through the accompanist
 * system UI controller.
 */
package com.norsadex.palm.meow.lib_common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    darkIcon: Boolean = false,
    bottomLine: Boolean = false,
    statusBarColor: Color = Color.Transparent,
    content: @Composable () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the color and icon tint are applied once when this enters composition.
    // Later changes to statusBarColor or darkIcon are not reapplied.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = darkIcon
        )
    }
    val density = LocalDensity.current
    val windowInsets = WindowInsets.statusBars
    // Converts the status bar's top inset from pixels to dp. For example, 72px at density 3 gives
    // 24dp, making the row 74dp tall.
    val toDp = with(density) { windowInsets.getTop(density).toDp() }
    Column {
        // Height covers the status bar inset; the padding keeps the content below it
        Row(
            modifier
                .fillMaxWidth()
                .height(50.dp + toDp)
                .statusBarsPadding(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Centered both ways in the 50dp left below the inset.
            content()
        }
        // Drawn outside the Row, so the divider sits below the whole bar.
        if (bottomLine) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(com.norsadex.palm.meow.res.R.color.color_e6e6e6),
                thickness = 1.dp
            )
        }
    }
}
