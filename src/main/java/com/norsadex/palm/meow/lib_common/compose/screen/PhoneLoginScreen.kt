/*
 * Builds a phone-number login screen in Jetpack Compose: a background, a back bar, a logo header,
 * a digit-only number field, a send-code button and an agreement line with two tappable links.
 * PhoneLoginScreen owns the two pieces of state, the typed number and the agreement flag. It
 * passes them down to PhoneNumberTextField, SendCodeButton and PrivacyText, which report changes
 * back through callbacks. Pressing the button with a non-empty number either confirms at once or,
 * while the flag is false, first opens a MaterialDialog whose agree button runs the same confirm
 * path. Confirming sets the flag, calls logic.sendCaptcha with the number and then onNext with it.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.utils.AppUtils
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_common.compose.GradientButton
import com.norsadex.palm.meow.lib_common.compose.PaddedImage
import com.norsadex.palm.meow.lib_common.compose.TopAppBar
import com.norsadex.palm.meow.res.R

/**
 * Everything sits in one Box, so later children draw over earlier ones; the two columns are placed
 * by fixed top offsets from the status bar rather than stacked. The logic parameter defaults to
 * the instance from viewModel(), and a caller may pass another.
 */
@Composable
fun PhoneLoginScreen(
    activity: Activity,
    onBack: () -> Unit,
    onWeb: (Int) -> Unit,
    onNext: (String) -> Unit,
    logic: LoginLogic = viewModel()
) {
    val localDensity = LocalDensity.current
    // 获取状态栏高度(px)
    val statusBarHeight = WindowInsets.statusBars.getTop(localDensity)
    // Converts the px inset to dp so it can be added to the fixed dp offsets below; for example,
    // 72 px at density 3.0 gives 24 dp.
    val statusBarDp = with(localDensity) { statusBarHeight.toDp() }
    // Both states are remembered, so they survive recomposition but reset when the screen leaves
    // composition; the number starts empty, which keeps the send button disabled.
    val phoneNumberState = remember { mutableStateOf("") }
    val isAgreement = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF5F7F9)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_main),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter // 顶部居中对齐
        )
        TopAppBar(darkIcon = true, content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 25.5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PaddedImage(
                    resId = R.mipmap.ic_back_black,
                    onClick = { onBack() },
                    innerPadding = 7.dp,
                    width = 22.dp,
                    height = 22.dp,
                    selfModifier = Modifier.padding(start = 8.dp)
                )
            }
        })
        // The header starts 95 dp below the status bar (50 + 45); with a 24 dp status bar the
        // logo's top edge lands at 119 dp.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = statusBarDp + (50f).dp + (45f).dp, end = 0.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_logo_round),
                contentDescription = null,
                modifier = Modifier
                    .width(70.dp)
                    .height(70.dp)
            )
            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(id = R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
            )
        }
        // The form starts 271 dp below the status bar (50 + 221), under the 70 dp logo and the
        // name text; the columns do not measure each other, so resizing the header needs this
        // offset changed by hand.
        Column(
            modifier = Modifier
                .padding(start = 33.dp, top = statusBarDp + (50f).dp + (221f).dp, end = 32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PhoneNumberTextField(text = phoneNumberState.value,
                hintText = stringResource(id = R.string.string_enter_phone),
                onTextChanged = {
                    phoneNumberState.value = it
                })
            // onConfirm sets the agreement flag before sending, so after the dialog path the check
            // icon shows as checked; it reads the number state when called, and sends the code
            // before handing the number to onNext.
            SendCodeButton(
                activity = activity,
                text = phoneNumberState.value,
                isChecked = isAgreement.value,
                modifier = Modifier
                    .padding(top = 16.dp),
                onConfirm = {
                    isAgreement.value = true
                    logic.sendCaptcha(phoneNumberState.value)
                    onNext(phoneNumberState.value)
                },
                onWeb = onWeb
            )
            // The second, positional argument is isChecked; the icon reflects it, and its taps
            // write back through onChange.
            PrivacyText(
                onChange = {
                    isAgreement.value = it
                }, isAgreement.value, onWeb = onWeb
            )
        }

    }
}

/**
 * Holds no state of its own: tapping the icon asks the caller for the negated flag through
 * onChange, and the icon only changes when the caller recomposes with the new value.
 */
@Composable
fun PrivacyText(onChange: (Boolean) -> Unit, isChecked: Boolean, onWeb: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PaddedImage(
            resId = if (isChecked) R.mipmap.ic_privacy_checked else R.mipmap.ic_privacy_unchecked,
            onClick = {
                onChange(!isChecked)
            },
            width = 18.dp,
            selfModifier = Modifier.padding(end = 5.dp)
        )
        // The annotations carry empty values; only their tags matter, marking the character ranges
        // of the two link texts so taps can be matched to them.
        val annotatedText = buildAnnotatedString {
            append(stringResource(id = R.string.string_i_have_read))
            append(" ")
            // Everything appended between this push and the matching pop falls inside the tag1
            // range, so the styled user-agreement text is the tappable area.
            pushStringAnnotation("tag1", "")
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF3491FA),
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = R.string.string_user_agreement))
            }
            pop()
            append(" ")
            append(stringResource(id = R.string.string_and))
            append(" ")
            pushStringAnnotation("tag2", "")
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF3491FA),
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(id = R.string.string_privacy_policy))
            }
            pop()
        }
        // onClick receives the tapped character offset; querying from that offset to itself
        // returns annotations whose range covers it. Taps on the plain words match neither tag and
        // do nothing; a link tap calls onWeb with 1 for the user agreement or 2 for the privacy
        // policy.
        ClickableText(
            text = annotatedText,
            onClick = {
                annotatedText.getStringAnnotations(
                    tag = "tag1",
                    start = it,
                    end = it
                ).firstOrNull()?.let {
                    onWeb(1)
                }
                annotatedText.getStringAnnotations(
                    tag = "tag2",
                    start = it,
                    end = it
                ).firstOrNull()?.let {
                    onWeb(2)
                }
            },
            style = TextStyle(color = Color(0xFF939393), fontSize = 12.sp, lineHeight = 16.sp)
        )
    }
}

/**
 * The button is enabled only for non-empty text, and the same check inside onClick guards again
 * before either branch runs.
 */
@Composable
fun SendCodeButton(
    activity: Activity,
    text: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onWeb: (Int) -> Unit
) {
    GradientButton(
        horizontalPadding = (0f).dp,
        buttonText = stringResource(id = R.string.string_get_message_code),
        onClick = {
            if (text.isNotEmpty()) {
                // Without agreement the dialog is shown first. Its agree button calls onConfirm,
                // which sets the agreement flag, sends the code and goes on.
                if (!isChecked) {
                    showPrivacyConfirmDialog(activity, onConfirm, onWeb)
                } else onConfirm()
            }
        },
        enabled = text.isNotEmpty(),
        otherModifier = modifier
    )
}

/**
 * Touches outside do not dismiss the dialog. The findViewById lookups come after customView
 * because the ids live in the layout it inflates.
 */
private fun showPrivacyConfirmDialog(
    activity: Activity, onConfirm: () -> Unit, onWeb: (Int) -> Unit
) {
    val dialog = MaterialDialog(activity)
    dialog.cancelOnTouchOutside(false)
    dialog.cornerRadius(8f)
    dialog.customView(
        viewRes = com.norsadex.palm.meow.lib_common.R.layout.dialog_privacy_confirm,
        noVerticalPadding = true
    )
    val tvContent = dialog.findViewById<TextView>(com.norsadex.palm.meow.lib_common.R.id.tvContent)
    val agreeTxt = activity.getString(R.string.string_i_have_read_all)
    val userTxt = activity.getString(R.string.string_user_agreement)
    val privacyTxt = activity.getString(R.string.string_privacy_policy)
    // initPrivacy fills tvContent from the three strings and forwards link taps to onWeb with the
    // int it supplies.
    AppUtils.initPrivacy(
        view = tvContent,
        privacyContent = agreeTxt,
        userAgreement = userTxt,
        privacyPolicy = privacyTxt
    ) {
        onWeb(it)
    }
    val tvAbandon = dialog.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.tvAbandon)
    // Each button keeps its own timestamp captured in its listener, so a tap less than
    // VIEW_CLICK_INTERVAL_TIME ms after the last accepted one is ignored; starting at 0 lets the
    // first tap through. Abandon and close only dismiss, leaving the flag false and sending
    // nothing.
    var lastAbandonClickTime = 0L
    tvAbandon.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAbandonClickTime >= VIEW_CLICK_INTERVAL_TIME) {
            lastAbandonClickTime = currentTime
            dialog.dismiss()
        }
    }
    val ivClose = dialog.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.ivClose)
    var lastCloseClickTime = 0L
    ivClose.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastCloseClickTime >= VIEW_CLICK_INTERVAL_TIME) {
            lastCloseClickTime = currentTime
            dialog.dismiss()
        }
    }
    val btnAgree = dialog.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree)
    var lastAgreeClickTime = 0L
    btnAgree.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAgreeClickTime >= VIEW_CLICK_INTERVAL_TIME) {
            lastAgreeClickTime = currentTime
            // The dialog is dismissed before onConfirm, so it is already closed when the callback
            // sends the code and moves on.
            dialog.dismiss()
            onConfirm()
        }
    }
    dialog.show()
}

/**
 * A 50 dp high box clipped with a 25 dp radius gives fully round ends. The hint is a separate Text
 * drawn under the field only while the text is empty, since BasicTextField shows no placeholder.
 */
@Composable
fun PhoneNumberTextField(
    text: String, hintText: String, onTextChanged: (String) -> Unit, modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .height(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(Color(0xFFEBEEF0)),
        contentAlignment = Alignment.CenterStart
    ) {
        // 显示提示文本
        if (text.isEmpty()) {
            Text(
                text = hintText,
                modifier = Modifier.padding(start = 24.dp),
                color = Color(0xFFB6B6B6),
                fontSize = 16.sp,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicTextField(
                value = text,
                onValueChange = {
                    if (it.length <= 11 && it.all { char -> char.isDigit() }) { // 限制长度并只允许数字
                        onTextChanged(it)
                    }
                },
                modifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f),
                textStyle = TextStyle(color = Color(0xFF161718), fontSize = 16.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 11,
                visualTransformation = TextSpaceVisualTransformation(),
                cursorBrush = SolidColor(Color(0xFF161718))
            )
            // The clear icon appears only while there is text and reports an empty string straight
            // to onTextChanged, skipping the filter above, which would accept it anyway.
            if (text.isNotEmpty()) {
                PaddedImage(resId = R.mipmap.ic_close2, onClick = {
                    onTextChanged("")
                }, width = (16f).dp, height = (16f).dp, selfModifier = Modifier.padding(end = 24.dp))
            }
        }
    }
}
