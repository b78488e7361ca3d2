/*
 * Builds a settings screen in Compose, with two fixed entries, a hidden proxy dialog and a logout
 * button, using MaterialDialog for both popups. SettingScreen asks logic to fetch config once,
 * then draws a title bar, a list whose rows pass their id to onClick, and, when UserManager
 * reports a login, an exit button. Five taps on the title open showProxyDialog, which saves a host
 * and port through ProxyUtils. The exit button opens showExitDialog, whose confirm button closes
 * the dialog and then runs onExt. Each dialog button drops taps that come within 500 ms of the
 * last one it acted on.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.norsadex.palm.meow.lib_base.ext.cancelRipperClick
import com.norsadex.palm.meow.lib_base.manager.ProxyUtils
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_common.compose.PaddedImage
import com.norsadex.palm.meow.lib_common.compose.TopAppBar
import com.norsadex.palm.meow.res.R

/**
 * The rows of list reach the caller only as the id given to onClick (1 or 2 here). Going back is
 * passed to onBack, and a confirmed logout runs onExt.
 */
@Composable
fun SettingScreen(
    activity: Activity,
    logic: LoginLogic,
    onBack: () -> Unit,
    onClick: (Int) -> Unit,
    onExt: () -> Unit
) {

    // Kept in remember so the list is built once and kept across recompositions; a row's position
    // in the list sets its place on screen.
    val list =
        remember { mutableListOf(SettingBean(1, "用户协议"), SettingBean(2, "隐私政策")) }


    // Only the dismiss callback of the proxy dialog sets this back to 0. After the fifth tap it
    // climbs past 5, so more taps cannot open a second dialog until the first is closed.
    var clickCount by remember { mutableIntStateOf(0) }

    // The Unit key makes this run once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        logic.fetchConfig()
    }

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F7F9)), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title bar gets the same colour as the page behind it, so the two look like one
            // surface.
            TopAppBar(Modifier.background(Color(0xFFF5F7F9)), true, false, Color(0xFFF5F7F9), {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    PaddedImage(
                        R.mipmap.ic_back_black, { onBack() },
                        7.dp, 22.dp, 22.dp,
                        Modifier.padding(start = 8.dp, top = 7.dp)
                    )
                    // Filling the whole bar lets the title sit in its centre, whatever the width
                    // of the back icon beside it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_system_setting),
                            // The fifth tap on the title opens the proxy setting; closing it starts the count again.
                            modifier = Modifier.cancelRipperClick {
                                if (++clickCount == 5) showProxyDialog(activity) { clickCount = 0 }
                            },
                            color = Color(0xFF060518),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            })

            // weight(1f) gives the list all the height the title bar and exit button leave free,
            // which pushes the exit button to the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(bottom = 0.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn {
                        // Rows are looked up by index into the remembered list, so each row reads
                        // the bean at that position.
                        items(list.size) { index ->
                            val bean = list[index]
                            // The whole row area, including its divider, is one click target that
                            // reports bean.id.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .cancelRipperClick { onClick(bean.id) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = 12.dp,
                                            vertical = 15.dp
                                        ),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = bean.title
                                    )
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_grey_right),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp, 16.dp)
                                    )
                                }
                                // A divider is drawn below every row, the last one included.
                                Divider(
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    color = colorResource(id = R.color.color_f7f7f7),
                                    thickness = 0.5.dp
                                )
                            }
                        }
                    }
                }
            }

            // Checked during composition. The button shows only if isLogin returns true when this
            // part of the screen is drawn.
            if (UserManager.isLogin()) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 14.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(colorResource(id = R.color.color_edeef1))
                        .cancelRipperClick { showExitDialog(activity, onExt) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.string_exit_login),
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

        }
    }
}


/**
 * onDismiss is called however the dialog closes: by the back key, since cancelable is true, or by
 * dismiss() after valid input. A tap outside the dialog does not close it.
 */
private fun showProxyDialog(activity: Activity,onDismiss: () -> Unit) {
    MaterialDialog(activity).show {
        cancelable(true)
        cancelOnTouchOutside(false)
        cornerRadius(8f)

        onDismiss { onDismiss() }
        // The inflated layout exists only after customView runs, so every findViewById below must
        // come after this call.
        customView(com.norsadex.palm.meow.lib_common.R.layout.dialod_proxy, noVerticalPadding = true)

        // Ignore taps within 500 ms of the last handled one
        var lastClickTime = 0L
        // Example: a tap at time T is handled and sets lastClickTime to T. A tap at T+300 is
        // dropped, since 300 < 500, and one at T+500 is handled. The first tap always passes,
        // because lastClickTime starts at 0.
        findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 500) {
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // toast below.
                val host = findViewById<AppCompatEditText>(com.norsadex.palm.meow.lib_common.R.id.etHost).text?.trim()
                val port = findViewById<AppCompatEditText>(com.norsadex.palm.meow.lib_common.R.id.etPort).text?.trim()
                if (host.isNullOrEmpty()) {
                    ToastUtil.showCentreText("enter host!")
                } else if (port.isNullOrEmpty()) {
                    ToastUtil.showCentreText("enter port!")
                } else {
                    // The host is saved before the port, and the dialog closes only after both are
                    // saved.
                    ProxyUtils.setHost(host.toString())
                    ProxyUtils.setPort(port.toString().toInt())

                    Log.e("showProxyDialog", "host: $host , port: $port")

                    dismiss()
                }
                // The time is recorded after a failed check as well, so repeated taps on empty
                // fields also get at most one toast per 500 ms.
                lastClickTime = currentTimeMillis
            }
        }


    }
}

/**
 * Closes on the back key because cancelable is true. Only the confirm button leads to onExt;
 * cancel and close just dismiss.
 */
private fun showExitDialog(activity: Activity,onExt: () -> Unit) {
    MaterialDialog(activity).show {
        cancelable(true)
        cornerRadius(8f)

        customView(com.norsadex.palm.meow.lib_common.R.layout.dialod_exit, noVerticalPadding = true)
        // Each button ignores taps within 500 ms of its last handled one
        var cancelClickTime = 0L
        // The cancel, close and confirm buttons each keep their own timestamp, so a tap on one
        // button does not block the others.
        findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnCancel).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancelClickTime >= 500) {
                dismiss()
                cancelClickTime = currentTimeMillis
            }
        }
        var closeClickTime = 0L
        findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.ivClose).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeClickTime >= 500) {
                dismiss()
                closeClickTime = currentTimeMillis
            }
        }

        var confirmClickTime = 0L
        findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirmClickTime >= 500) {
                // The dialog is dismissed before onExt runs, so it is already closing when the
                // caller's logout code starts.
                dismiss()
                onExt()
                confirmClickTime = currentTimeMillis
            }
        }
    }
}
