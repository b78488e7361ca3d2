/*
 * Shows a verification-code entry screen with a partly masked phone number, a row of digit boxes
 * and a resend link that is locked by a 60-second countdown. MessageCodeScreen keeps the entered
 * code and the countdown as remembered state, and it calls logic.phoneLogin once six digits are
 * present. CodeTextField wraps a BasicTextField whose decoration box never draws the inner field.
 * It filters input to digits and hands the text to CodeText, which draws one box per position. The
 * box whose index equals the text length is the active one: it gets the focused border and the
 * blinking cursor from Modifier.cursor, whose alpha follows cursorBlinkSpec.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norsadex.palm.meow.lib_base.ext.cancelRipperClick
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_common.compose.PaddedImage
import com.norsadex.palm.meow.lib_common.compose.TopAppBar
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.delay
import kotlin.math.max

@Composable
fun MessageCodeScreen(
    activity: Activity,
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
    phone: String,
    logic: LoginLogic = viewModel()
) {
    // 拼装手机号码
    val partPhone = if (phone.length >= 7) {
        // Characters at indices 3 to 6 are replaced, so "13812345678" becomes "138****5678". A
        // number shorter than seven characters is shown unmasked.
        phone.replaceRange(3, 7, "****")
    } else {
        phone
    }

    val density = LocalDensity.current
    // The status bar's top inset is converted from pixels to dp so that the content column's top
    // padding can add it to the fixed offsets and start below the bar.
    val stateBarHeight = density.run { WindowInsets.statusBars.getTop(density).toDp() }

    // 验证码
    var code: String by remember { mutableStateOf("") }
    // 倒计时
    var countDownTime by remember { mutableIntStateOf(60) }

    //倒计时
    LaunchedEffect(countDownTime) {
        // The effect is keyed on countDownTime, so each decrement relaunches it. This gives a
        // chain of one-second steps from 60 down to 0, which stops at 0 because the key no longer
        // changes. Resetting the value to 60 starts the chain again.
        if (countDownTime > 0) {
            delay(1000)
            countDownTime--
        }
    }

    //背景
    Box(Modifier.fillMaxSize().background(Color(0xFFF5F7F9))) {
        // This is drawn first inside the Box, so the top-aligned background image sits beneath the
        // app bar and the content.
        Image(
            painter = painterResource(id = R.drawable.bg_main),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter
        )

        //标题
        TopAppBar(
            bottomLine = true
        ) {
            // The row sits inside TopAppBar and only holds the back button, which is aligned to
            // the start.
            Row(
                Modifier.fillMaxWidth().padding(end = 25.5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back button only forwards to the onBack callback that the caller supplied.
                PaddedImage(
                    resId = R.mipmap.ic_back_black,
                    onClick = {
                        onBack()
                    },
                    innerPadding = 7.dp,
                    selfModifier = Modifier.padding(start = 8.dp), width = 22.dp, height = 22.dp
                )
            }
        }

        //内容
        Column(
            Modifier.padding(top = 50.dp + stateBarHeight + 70.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This is the screen title.
            Text(
                text = stringResource(id = R.string.string_enter_code),
                color = Color(0xFF000000),
                fontSize = 22.sp,
                fontWeight = FontWeight.W600
            )
            // The subtitle formats the masked partPhone into the string resource, so the full
            // number is never shown here.
            Text(
                text = stringResource(id = R.string.string_code_has_send, partPhone),
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0xFF666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )

            //验证码框
            CodeTextField(
                boxShape = RoundedCornerShape(4.dp),
                value = code,
                onValueChange = {
                    code = it
                    if (it.length == 6) logic.phoneLogin(phone, logic.codeKey.value ?: "", it) { onNext() }
                },
                textColor = Color(0xFF161718),
                boxBorderStroke = BorderStroke(0.dp, Color.Transparent),
                boxFocusedBorderStroke = BorderStroke(1.3.dp, Color(0xFFFF5F00)),
                boxBackgroundColor = Color(0xFFEBEEF0),
                cursorBrush = SolidColor(Color(0xFFFF5F00)),
            )

            //重新获取？
            Text(
                text = if (countDownTime > 0) stringResource(
                    id = R.string.string_retry_get_code_before,
                    countDownTime
                ) else stringResource(id = R.string.string_retry_get_code),
                modifier = Modifier.padding(top = 20.dp).cancelRipperClick {
                    // Taps are ignored while the countdown runs. During that time the label shows
                    // the remaining seconds in grey, and it turns blue only at 0.
                    if (countDownTime > 0) {
                        return@cancelRipperClick
                    }

                    // The countdown is reset before sendCaptcha is called. This relaunches the
                    // countdown effect, and any further tap is ignored until it reaches 0 again.
                    countDownTime = 60
                    logic.sendCaptcha(phone = phone)
                },
                color = if (countDownTime > 0) Color(0xFF666666) else Color(0xFF3491FA),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
        }
    }

}


/**
 * 光标默认粗细
 */
internal val DefaultCursorThickness = 2.dp

/**
 * 验证码输入框，只接收数字，最多[length]位
 */
@Composable
fun CodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.padding(top = 60.dp),
    textColor: Color = Color.Unspecified,
    length: Int = 6,
    boxWidth: Dp = 45.dp,
    boxHeight: Dp = 45.dp,
    boxMargin: Dp = 10.dp,
    boxShape: Shape = RectangleShape,
    boxBackgroundColor: Color = Color.Unspecified,
    boxBorderStroke: BorderStroke = BorderStroke(
        TextFieldDefaults.UnfocusedBorderThickness,
        MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ),
    boxFocusedBorderStroke: BorderStroke = BorderStroke(
        TextFieldDefaults.FocusedBorderThickness,
        MaterialTheme.colors.primary.copy(alpha = ContentAlpha.high)
    ),
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(fontSize = 18.sp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorBrush: Brush = SolidColor(
        TextFieldDefaults.textFieldColors().cursorColor(isError = false).value
    ),
    cipherMask: String = ""
) {
    // 基本状态管理
    var hasFocus by remember { mutableStateOf(false) }
    // The field value is rebuilt on every composition from the caller's string, with a collapsed
    // selection at its end. Any selection the user makes is dropped, and the caret stays after the
    // last digit.
    val textFieldValue = TextFieldValue(value, TextRange(value.length))
    // This holds the last filtered string reported to the caller, so edits that leave it unchanged
    // (such as typing a letter or a seventh digit) fire no callback. It is only updated inside the
    // change handler below.
    var lastTextValue by remember { mutableStateOf(value) }

    // The requester is remembered so that the same instance stays attached to the field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the field enters composition. After a 100 ms delay it
    // requests focus for the text field.
    LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
    }

    // The caller's modifier is passed to CodeText's row, not to this field, and the field itself
    // only gets the focus modifiers. With the default modifier, the boxes get 60 dp of top
    // padding.
    BasicTextField(
        value = textFieldValue,
        onValueChange = remember(length, onValueChange) {
            { newValue: TextFieldValue ->
                var digits = newValue.text.filter { text -> text.isDigit() }
                // Non-digits are already removed, and the rest is cut to length. For example,
                // pasting "12a34567-89" gives "123456789", which is trimmed to "123456".
                if (digits.length > length) {
                    digits = digits.substring(0, length)
                }
                // The caller is notified only on a real change, and the remembered value is
                // updated first so that a repeat of the same text is suppressed.
                if (lastTextValue != digits) {
                    lastTextValue = digits
                    onValueChange.invoke(digits)
                }
            }
        },
        modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { hasFocus = it.hasFocus },
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(Color.Red),
        decorationBox = {
            CodeText(
                value = textFieldValue.text,
                modifier = modifier,
                textColor = textColor,
                hasFocus = hasFocus,
                length = length,
                boxWidth = boxWidth,
                boxHeight = boxHeight,
                boxMargin = boxMargin,
                boxShape = boxShape,
                boxBackgroundColor = boxBackgroundColor,
                boxBorderStroke = boxBorderStroke,
                boxFocusedBorderStroke = boxFocusedBorderStroke,
                textStyle = textStyle,
                cursorBrush = cursorBrush,
                horizontalArrangement = horizontalArrangement,
                cipherMask = cipherMask
            )
        }
    )
}

/**
 * 显示数字框
 *
 * @param value 输入的数字内容
 * @param modifier 自定义Modifier值
 * @param textColor 输入的数字内容文字颜色，默认是[Color.Unspecified]
 * @param hasFocus 是否有焦点，获取焦点
 * @param length 输入最大长度，默认是6
 * @param boxWidth 显示数字框的宽，默认是40dp
 * @param boxHeight 显示数字框的高，默认是40dp
 * @param boxMargin 显示数字框之间的间隔，默认是10dp
 * @param boxShape 显示数字框之间的形状，默认是矩形[RectangleShape]
 * @param boxBackgroundColor 显示数字框背景颜色，默认是[Color.Gray]
 * @param boxBorderStroke 显示数字框border
 * @param boxFocusedBorderStroke 显示数字框获取focus时的border，默认同[boxBorderStroke]
 * @param textStyle 显示的文字类型
 * @param cursorBrush 显示光标，默认[SolidColor]Red色
 * @param horizontalArrangement 对齐
 * @param cipherMask 加密，密文
 */
@Composable
private fun CodeText(
    value: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    hasFocus: Boolean = false,
    length: Int = 6,
    boxWidth: Dp = 40.dp,
    boxHeight: Dp = 40.dp,
    boxMargin: Dp = 10.dp,
    boxShape: Shape = RectangleShape,
    boxBackgroundColor: Color = Color.Gray,
    boxBorderStroke: BorderStroke = BorderStroke(1.dp, Color.Unspecified),
    boxFocusedBorderStroke: BorderStroke = boxBorderStroke,
    textStyle: TextStyle = TextStyle.Default,
    cursorBrush: Brush = SolidColor(Color.Red),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    cipherMask: String = ""
) {
    // The row receives the caller's modifier and arrangement. With 45 dp boxes and a 10 dp margin,
    // six boxes span 6×45 + 5×10 = 320 dp.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // One box is drawn per allowed digit, whatever the current text length is.
        repeat(length) { index ->
            if (boxMargin > 0.dp && index != 0) {
                // The spacer goes only before the second and later boxes, so there is no margin at
                // either end of the row.
                Spacer(Modifier.width(boxMargin))
            }

            // The active box is the next one to fill. With "123", box index 3 (the fourth box) is
            // active. Once all six digits are entered, no index matches, so no box shows the
            // focused border or the cursor.
            val isFocused = index == value.length
            val style: TextStyle = textStyle

            // The background and the border both follow boxShape. The focused stroke is used only
            // when the field has focus and this box is the active one.
            Box(
                modifier = Modifier
                    .background(boxBackgroundColor, boxShape)
                    .clip(boxShape)
                    .border(
                        border = if (hasFocus && isFocused)
                            boxFocusedBorderStroke
                        else
                            boxBorderStroke,
                        shape = boxShape,
                    )
                    .size(boxWidth, boxHeight),
                contentAlignment = Alignment.Center
            ) {
                // Boxes past the end of the text get an empty string.
                val codeText = value.getOrNull(index)?.toString() ?: ""
                // Each box keeps its own cursor rectangle, which is filled from the text layout at
                // offset 0. This is the only offset in the empty active box, and Modifier.cursor
                // uses it to place the caret.
                var cursorRect by remember { mutableStateOf(Rect.Zero) }
                // A non-empty mask replaces every entered digit, and unfilled boxes stay blank.
                val cipherCodeText = if (cipherMask.isNotEmpty() && codeText.isNotEmpty()) {
                    cipherMask
                } else codeText

                Text(
                    text = cipherCodeText,
                    style = style,
                    color = textColor,
                    modifier = Modifier.cursor(cursorBrush, cursorRect, hasFocus && isFocused),
                    onTextLayout = {
                        cursorRect = it.getCursorRect(0)
                    }
                )
            }
        }
    }
}


/**
 * When the modifier is disabled, the receiver is returned unchanged. Otherwise composed gives each
 * use its own remembered alpha and blink effect.
 */
fun Modifier.cursor(
    cursorBrush: Brush,
    cursorRect: Rect,
    enabled: Boolean
): Modifier = if (enabled) composed {
    // The alpha starts at 1, so the cursor is visible as soon as it is attached.
    val cursorAlpha = remember { Animatable(1f) }
    // A solid brush with an unspecified colour turns cursor drawing off and adds no modifier.
    if ((cursorBrush is SolidColor) && cursorBrush.value == Color.Unspecified) {
        Modifier
    } else {
        // The blink starts after 100 ms and restarts when the brush changes. Because the spec
        // repeats forever, animateTo never completes, and the alpha keeps cycling while the
        // element is composed.
        LaunchedEffect(cursorBrush) {
            delay(100)
            cursorAlpha.animateTo(
                targetValue = 0f,
                animationSpec = cursorBlinkSpec
            )
        }
        // The content is drawn first, so the cursor is painted over the box's text.
        drawWithContent {
            drawContent()
            // Nothing is drawn during the hidden half of each blink.
            if (cursorAlpha.value != 0f) {
                // The layout's cursor width is used when it is positive. Otherwise the 2 dp
                // default is converted to pixels at the current density.
                val thickness = if (cursorRect.width > 0) {
                    cursorRect.width
                } else {
                    DefaultCursorThickness.toPx()
                }

                // The bar is placed so that it ends at the cursor rectangle's right edge, and it
                // is clamped at 0. For example, with right = 0 and a 6 px thickness, the value -6
                // is clamped to 0.
                val left = max(
                    0f,
                    if (layoutDirection == LayoutDirection.Rtl) {
                        cursorRect.right - thickness
                    } else {
                        cursorRect.right - thickness
                    }
                )

                // If the bar would start past the element's width, it is skipped entirely.
                if (left > size.width) {
                    return@drawWithContent
                }

                // The path is a filled rectangle that is thickness wide and spans the cursor
                // rectangle's full height. It is painted with the brush at the current animated
                // alpha.
                drawPath(
                    path = Path().apply {
                        moveTo(left, cursorRect.top)
                        lineTo(left + thickness, cursorRect.top)
                        lineTo(left + thickness, cursorRect.top + cursorRect.height)
                        lineTo(left, cursorRect.top + cursorRect.height)
                        close()
                    },
                    brush = cursorBrush,
                    alpha = cursorAlpha.value
                )
            }
        }
    }
} else this

// Named apart from the one-cycle cursorAnimationSpec in CursorDraw.kt (same package).
private val cursorBlinkSpec: AnimationSpec<Float>
    get() = infiniteRepeatable(
        // This repeats the keyframes for the entire animation.
        keyframes { // KeyframesSpecConfig<Float>
            // One cycle lasts 1000 ms. The cursor stays fully visible for the first half and
            // hidden for the second, so it blinks once per second.
            durationMillis = 1000
            1f at 0
            1f at 499
            // The step from 1 at 499 ms to 0 at 500 ms makes the change a near-instant cut rather
            // than a fade.
            0f at 500
            0f at 999
        }
    )
