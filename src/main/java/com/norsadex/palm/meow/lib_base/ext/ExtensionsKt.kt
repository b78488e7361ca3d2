/*
 * Top-level Kotlin extensions shared across screens: dp/px and sp conversion, Coil image loading
 * into an ImageView with rounded, top-only rounded, blurred or circular shapes, throttled clicks
 * for Views and Compose modifiers, error toasts, Activity launching, and edge-to-edge system bar
 * handling. The functions share no state; each builds its own request, listener or intent from its
 * arguments. Int conversions default to BaseApplication.mGlobalContext, while the Float properties
 * read system display metrics. statusBar relies on the windowInsetsCompat, statusBarsHeight and
 * navigationBarsHeight properties, which return nonzero values only once the content view is
 * attached.
 */
package com.norsadex.palm.meow.lib_base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.widget.LinesFlexBoxLayoutManager
import com.norsadex.palm.meow.res.R

import java.io.File

import kotlin.reflect.KClass

/**
 * 点击间隔时长
 */
const val VIEW_CLICK_INTERVAL_TIME = 500

/**
 * 取消Ripper效果
 */
@Composable
fun Modifier.cancelRipperClick(
    onClick: () -> Unit
): Modifier {
    // Remembered so the same interaction source survives recomposition; with indication null,
    // presses are still handled but no ripple or other press feedback is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = onClick
    )
}

/**
 * dp转px
 */
fun Int.toPx(context: Context = BaseApplication.mGlobalContext): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5
    // + 0.5 = 28 px.
    return (this * density + 0.5f).toInt()
}

/**
 * px转dp
 */
fun Int.toDp(context: Context = BaseApplication.mGlobalContext): Int {
    val density = context.resources.displayMetrics.density
    // Inverse of toPx with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, truncated
    // to 10 dp.
    return (this / density + 0.5f).toInt()
}

/**
 * The placeholder and error resources both default to the same drawable, and cornerRadius is in
 * pixels, by default 8 dp converted when the call is made.
 */
fun ImageView.coilExt(
    urlDrawable: String?, placeholder: Int? = R.drawable.bg_eeecef_dp8,
    errorDrawable: Int? = R.drawable.bg_eeecef_dp8,
    cornerRadius: Int = 8.toPx()
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            // A null placeholder or error argument skips the call, so Coil gets no placeholder or
            // error image for this request.
            if (placeholder != null) placeholder(placeholder!!)
            crossfade(true)
            if (errorDrawable != null) error(errorDrawable!!)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        .build()
    // enqueue is asynchronous: the function returns before the image arrives, and Coil sets the
    // result on this ImageView through the target.
    loader.enqueue(request)
}

/**
 * Same pipeline as the String overload but with no placeholder or error drawable.
 */
fun ImageView.coilNoColorExt(
    urlDrawable: String?,
    cornerRadius: Int = 8.toPx()
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            crossfade(true)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        .build()
    loader.enqueue(request)
}

/**
 * The Drawable, Uri and File overloads repeat the String pipeline and differ only in the data type
 * handed to Coil, so a change to caching or transformations has to be made in each copy.
 */
fun ImageView.coilExt(
    urlDrawable: Drawable?, placeholder: Int? = R.drawable.bg_eeecef_dp8,
    errorDrawable: Int? = R.drawable.bg_eeecef_dp8,
    cornerRadius: Int = 8.toPx()
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            if (placeholder != null) placeholder(placeholder!!)
            crossfade(true)
            if (errorDrawable != null) error(errorDrawable!!)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        .build()
    loader.enqueue(request)
}

fun ImageView.coilExt(
    urlDrawable: Uri?, placeholder: Int? = R.drawable.bg_eeecef_dp8,
    errorDrawable: Int? = R.drawable.bg_eeecef_dp8,
    cornerRadius: Int = 8.toPx()
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            if (placeholder != null) placeholder(placeholder!!)
            crossfade(true)
            if (errorDrawable != null) error(errorDrawable!!)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        .build()
    loader.enqueue(request)
}

fun ImageView.coilExt(
    urlDrawable: File?, placeholder: Int? = R.drawable.bg_eeecef_dp8,
    errorDrawable: Int? = R.drawable.bg_eeecef_dp8,
    cornerRadius: Int = 8.toPx()
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            if (placeholder != null) placeholder(placeholder!!)
            crossfade(true)
            if (errorDrawable != null) error(errorDrawable!!)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        .build()
    loader.enqueue(request)
}


/**
 * 只对顶部两角做圆角
 */
fun ImageView.coilExt(
    urlDrawable: String?,
    placeholder: Int? = R.drawable.bg_eeecef_dp8,
    errorDrawable: Int? = R.drawable.bg_eeecef_dp8,
    top: Int = 12.toPx(),
    bottom: Int = 0
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            if (placeholder != null) placeholder(placeholder!!)
            crossfade(true)
            if (errorDrawable != null) error(errorDrawable!!)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            // Only the two top corners get the radius; the bottom corners keep
            // RoundedCornersTransformation's default of zero. For example, top = 12 dp at density
            // 2 rounds the top corners by 24 px and leaves the bottom square.
            transformations(RoundedCornersTransformation(topLeft = top.toFloat(), topRight = top.toFloat()))
        }
        .build()
    loader.enqueue(request)
}

/**
 * 模糊加载
 */
fun ImageView.coilExt(
    urlDrawable: String?, radius: Float, sampling: Float
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(urlDrawable)
        .target(this)
        .apply {
            // The blur is a Coil transformation applied after decoding; sampling scales the bitmap
            // before blurring and radius sets the blur strength. This overload sets no placeholder
            // or error drawable.
            transformations(BlurTransformation(this@coilExt.context, radius, sampling))
            crossfade(true)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
        }
        .build()
    loader.enqueue(request)
}

/**
 * 圆形裁剪加载
 */
fun ImageView.coilExt(
    url: String?
) {
    val context = context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            crossfade(true)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            // Crops to a centered circle whose diameter is the image's smaller side; no
            // placeholder or error drawable is set.
            transformations(CircleCropTransformation())
        }
        .build()
    loader.enqueue(request)
}

fun Throwable.showError(system: Boolean = false) {
    // A null message shows nothing, so exceptions without a message produce no toast.
    this.message?.toastExt(system)
}

/**
 * 错误toast
 * @param system 是否是系统toast
 */
fun String.toastExt(system: Boolean) {
    // Empty strings are ignored; system true routes to ToastUtil.showCentreText, false to
    // ToastUtil.showCustomToast.
    if (length > 0) {
        if (system) {
            ToastUtil.showCentreText(this)
        } else {
            ToastUtil.showCustomToast(message = this)
        }
    }
}

/**
 * 点击扩展函数
 * @param time 点击间隔
 */
fun <T : View> T.clickExt(time: Int = VIEW_CLICK_INTERVAL_TIME, block: () -> Unit) {
    // Captured by the listener lambda, so each View keeps its own timestamp; calling clickExt
    // again replaces the listener and restarts from 0, which lets the next click through at once.
    var lastClickTime = 0L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Elapsed milliseconds decide: with time 500 and an accepted click at 1000, a click at
        // 1400 is dropped and one at 1500 runs. The timestamp moves only on accepted clicks, so
        // rapid taps do not extend the wait.
        if (currentTime - lastClickTime >= time) {
            block()
            lastClickTime = currentTime
        }
    }
}

@Composable
fun Modifier.clickExt(
    time: Int = VIEW_CLICK_INTERVAL_TIME,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Held in remembered state so the last click time survives recomposition instead of resetting
    // each time the modifier is rebuilt.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // enabled, label and role go straight to clickable for accessibility; unlike
    // cancelRipperClick, the default indication is kept.
    return this.clickable(
        enabled = enabled,
        onClickLabel = label,
        role = role
    ) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= time) {
            onClick()
            lastClickTime.longValue = currentTime
        }
    }
}

/**
 * 启动Activity
 * @param clazz 必须为Activity的子类
 * @param action 设置Action
 */
fun <T : Activity> Fragment.startActivityExt(
    clazz: KClass<T>,
    action: String? = null,
    block: (Intent.() -> Unit)? = null
) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so call this
    // only while it is added.
    val context = requireActivity()
    context.startActivityExt(clazz, action, block)
}

/**
 * 启动Activity
 * @param clazz 必须为Activity的子类
 * @param action 设置Action
 */
fun <T : Activity> Activity.startActivityExt(
    clazz: KClass<T>,
    action: String? = null,
    block: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, clazz.java)
    if (action != null) intent.setAction(action)
    // The block runs after the action is set, so it can add extras and flags or overwrite the
    // action.
    block?.invoke(intent)
    this.startActivity(intent)
}

/**
 * 启动Activity
 * @param clazz 必须为Activity的子类
 * @param action 设置Action
 */
fun <T : Activity> Activity.startActivityExt(
    clazz: KClass<T>,
    action: String? = null,
    options: ActivityOptionsCompat? = null,
    block: (Intent.() -> Unit)? = null
) {
    val intent = Intent(this, clazz.java)
    if (action != null) intent.setAction(action)
    block?.invoke(intent)
    // A null options argument passes a null bundle, which starts the Activity the same way as the
    // overload without options.
    this.startActivity(intent, options?.toBundle())
}

/**
 * 得到值为空的String
 * @param defVal 默认值
 */
fun Any?.nullToEmpty(defVal: String = ""): String {
    // null yields defVal and anything else its toString; for example, 5 gives "5", and null with
    // defVal "-" gives "-".
    return (this ?: defVal).toString()
}

/**
 * Uses system display metrics rather than an app context and truncates instead of rounding: 10f at
 * density 2.75 gives 27.5, returned as 27.
 */
val Float.dp: Int // dp转px
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
        .toInt()

/**
 * The sp conversion also takes the system font scale into account, and the result is truncated the
 * same way as dp.
 */
val Float.sp: Int // sp转px
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
        .toInt()

/**
 * 设置StatusBar
 */
fun FragmentActivity.statusBar(
    @ColorInt statusBarColor: Int = Color.TRANSPARENT,
    darkContent: Boolean = true,
    decorFitsSystemWindows: Boolean = false,
) {
    // On SDK 35 and above the color is painted as the decor view background each time insets are
    // dispatched; below that, the window's status bar color is set directly.
    if (Build.VERSION.SDK_INT >= 35) {
        window.decorView.setOnApplyWindowInsetsListener { view: View, insets: WindowInsets ->
            view.setBackgroundColor(statusBarColor)
            // Returning the insets unchanged lets the content views still receive them.
            insets
        }
    } else {
        @Suppress("DEPRECATION")
        window.statusBarColor = statusBarColor
    }
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // With decorFitsSystemWindows false the content draws behind the bars, and the padding posted
    // below keeps it clear of them.
    WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    // True gives dark status bar icons, suited to light backgrounds.
    controller.isAppearanceLightStatusBars = darkContent
    val layout = findViewById<FrameLayout>(android.R.id.content)
    // Posted so it runs after the content is attached and root insets exist; before that the
    // height properties fall back to 0. The padding is set once and is not updated if the insets
    // change later.
    layout.post {
        layout.setPadding(0, statusBarsHeight, 0, navigationBarsHeight)
    }
}

/**
 * getRootWindowInsets returns null until the content view is attached to a window.
 */
val FragmentActivity.windowInsetsCompat: WindowInsetsCompat?
    get() = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))

/**
 * Falls back to 0 whenever the insets are not available yet.
 */
val FragmentActivity.statusBarsHeight: Int get() = windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

val FragmentActivity.navigationBarsHeight: Int get() = windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

/**
 * View的Padding填充自定义顶部,导航栏Padding
 */
fun View.statusBarsPadding() {
    // A view holds one insets listener, so calling another of these three helpers on the same view
    // replaces this one. Left, top and right system bar insets are applied, and the bottom is set
    // to 0.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
        insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .run { view.setPadding(left, top, right, 0) }
        // Returned unconsumed so child views still receive the insets.
        insets
    }
}

/**
 * Pads left, right and bottom from the system bar insets and zeros the top.
 */
fun View.navigationBarsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
        insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .run { view.setPadding(left, 0, right, bottom) }
        insets
    }
}

/**
 * Pads all four sides from the system bar insets.
 */
fun View.systemBarsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
        insets
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .run { view.setPadding(left, top, right, bottom) }
        insets
    }
}

fun RecyclerView.linesFlexManager(maxLine: Int = 1) {
    val layoutManager = LinesFlexBoxLayoutManager(context)
    // Passes maxLine, 1 by default, to setMaxLines before the manager is assigned to the
    // RecyclerView.
    layoutManager.setMaxLines(maxLine)
    this.layoutManager = layoutManager
}
