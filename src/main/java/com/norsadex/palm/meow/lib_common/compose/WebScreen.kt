/*
 * Shows a full-screen web page under a white top bar that holds a back arrow and an optional
 * title, with a progress bar that hides once loading reaches 100. The page's chrome client writes
 * load progress into an integer state that the top bar reads, so each progress callback redraws
 * the bar. The arrow only calls the caller's onBack, through WebScreenBackAction.
 */
package com.norsadex.palm.meow.lib_common.compose

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.norsadex.palm.meow.lib_base.base.BaseViewModel

@Composable
fun ComposeWebScreen(
    onBack: () -> Unit,
    title: String?,
    url: String,
    logic: BaseViewModel = viewModel()
) {
    // rememberSystemUiController
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the status bar is set to white with dark icons once, when the screen
    // enters composition, and not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
    }

    // Load progress in percent, as reported by the WebView; it starts at 0 so the bar shows before
    // the first callback.
    var progressState by remember { mutableIntStateOf(0) }

    // Scaffold
    Scaffold(topBar = {
        Column {
            // TopAppBar
            TopAppBar(
                Modifier.background(Color.White),
                true,
                statusBarColor = Color.White
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Tapping the arrow only calls onBack; it does not step back through the
                    // WebView's own history.
                    IconButton(onClick = WebScreenBackAction(onBack)) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                    // A null title shows as an empty label.
                    Text(text = title.orEmpty())
                }
            }
            // Visible below 100 and hidden at 100, for example 40 fills 0.4 of the bar; a later
            // load reporting lower progress shows it again.
            AnimatedVisibility(visible = progressState < 100){
                // LinearProgressIndicator
                LinearProgressIndicator(progress = progressState / 100f)
            }
        }
    }, backgroundColor = Color.White, contentColor = Color.Black) {
        // Screen WebView
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White), contentAlignment = Alignment.TopStart
        ) {
            // Remembered per url, so a different url gives a new state that loads that page.
            val webViewState = rememberWebViewState(url)
            // With captureBackPresses false the WebView does not use system back presses for its
            // history, and JavaScript is enabled as soon as the view is created.
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxSize(),
                captureBackPresses = false,
                onCreated = { it.settings.javaScriptEnabled = true },
                client = remember { object : AccompanistWebViewClient() {} },
                chromeClient = remember {
                    // Mirrors the page loading progress into the progress bar
                    object : AccompanistWebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            // Writing the state from this callback recomposes the progress bar
                            // that reads it.
                            progressState = newProgress
                        }
                    }
                }
            )
        }
    }
}
