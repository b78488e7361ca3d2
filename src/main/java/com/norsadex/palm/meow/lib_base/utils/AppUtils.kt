/*
 * Stateless helpers for screen metrics, JSON-to-map parsing, a clickable privacy notice on a
 * TextView, opening a URL, status-bar height, showing and hiding the soft keyboard, and mm:ss
 * duration text. The three screen methods read the WindowManager's default display into a new
 * DisplayMetrics on every call, so nothing is cached. No method calls another or shares state, so
 * they can be called in any order. Only getScreenHeightPixels falls back to
 * BaseApplication.mGlobalContext when no context is passed.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.norsadex.palm.meow.lib_base.base.BaseApplication

object AppUtils {

    fun getScreenHeightPixels(context: Context = BaseApplication.mGlobalContext): Int {
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getMetrics(dm)
        return dm.heightPixels
    }

    fun getScreenWidthDp(context: Context): Float {
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getMetrics(dm)
        // Pixels are converted to dp by dividing by density. For example, 1080 px at density 3.0
        // gives 360.0.
        return dm.widthPixels / dm.density
    }

    fun getScreenWidthPixels(context: Context): Int {
        val dm = DisplayMetrics()
        val windowService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowService.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    /**
     * Builds a new Gson on every call, with MapDeserializerDoubleAsIntFix registered for the
     * Map<String?, Any?> type token. It then parses gsonString into a map whose value type T is
     * not reified. Parse errors from Gson propagate to the caller.
     */
    fun <T> gsonToMaps(gsonString: String): Map<String, T>? {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            object : TypeToken<Map<String?, Any?>?>() {}.type,
            MapDeserializerDoubleAsIntFix()
        )
        val gson: Gson? = gsonBuilder.create()
        return gson?.fromJson<Map<String, T>?>(
            gsonString, object : TypeToken<Map<String, T>?>() {}.type
        )
    }

    /**
     * Bolds the first occurrence of boldContent and makes userAgreement and privacyPolicy
     * clickable. A tap calls onWeb with 1 for the agreement and 2 for the policy. With index null,
     * only the first occurrence of each term is linked. With index N, only the Nth occurrence
     * (counting from 1) is linked, so 0, a negative value or one above the count links nothing.
     */
    fun initPrivacy(
        view: TextView,
        isUnderline: Boolean = false,
        privacyContent: String,
        boldContent: String? = null,
        index: Int? = null,
        userAgreement: String,
        privacyPolicy: String,
        onWeb: (Int) -> Unit
    ) {
        // 创建富文本处理器
        val spannableString = SpannableString(privacyContent).apply {
            // 处理粗体部分
            boldContent?.let {
                // Only the first match is bolded, and a term that is not found adds no span.
                privacyContent.indexOf(it).takeIf { start -> start >= 0 }?.let { start ->
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            index?.let { targetIndex ->
                // 找用户协议的第N个出现
                var start = privacyContent.indexOf(userAgreement)
                var count = 0
                // Occurrences are counted one by one. Each search resumes at start + 1, so
                // overlapping matches count too: "aa" in "aaa" matches at 0 and at 1.
                while (start >= 0) {
                    count++
                    if (count == targetIndex) {
                        val end = start + userAgreement.length
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onWeb.invoke(1)
                            }

                            // The link colour and underline are applied each time the span is
                            // drawn, and isUnderline decides the underline.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#57A9FB")
                                ds.isUnderlineText = isUnderline
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    start = privacyContent.indexOf(userAgreement, start + 1)
                }

                // 找隐私政策的第N个出现
                start = privacyContent.indexOf(privacyPolicy)
                // The policy term follows the same Nth-occurrence rule, counted independently of
                // the agreement term.
                count = 0
                while (start >= 0) {
                    count++
                    if (count == targetIndex) {
                        val end = start + privacyPolicy.length
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onWeb.invoke(2)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = Color.parseColor("#57A9FB")
                                ds.isUnderlineText = isUnderline
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    start = privacyContent.indexOf(privacyPolicy, start + 1)
                }
            } ?: run {
                // 不指定index时，设置第一次出现的可点击部分
                // 设置用户协议链接
                privacyContent.indexOf(userAgreement).takeIf { start -> start >= 0 }?.let { start ->
                    val end = start + userAgreement.length
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onWeb.invoke(1)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#57A9FB")
                            ds.isUnderlineText = isUnderline
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // 设置隐私政策链接
                privacyContent.indexOf(privacyPolicy).takeIf { start -> start >= 0 }?.let { start ->
                    val end = start + privacyPolicy.length
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onWeb.invoke(2)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#57A9FB")
                            ds.isUnderlineText = isUnderline
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // 应用到TextView
        view.apply {
            text = spannableString
            // A transparent highlight hides the background flash when a span is tapped.
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod routes touches to the ClickableSpans. Without it, onClick never
            // fires.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * 打开浏览器
     */
    fun openWeb(context: Activity, url: String?) {
        // Any exception from parsing the URL or starting the activity is caught, shown as a
        // centred toast and logged, so the caller is not interrupted. One example is no app
        // handling ACTION_VIEW.
        try {
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            ToastUtil.showCentreText(e.message ?: "error")
            Log.e("openBrowser", "openBrowser Error: " + e.message)
        }
    }

    /**
     * 获得状态栏的高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // The platform's status_bar_height dimen is looked up by name. If it is not found, the id
        // is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier("status_bar_height","dimen","android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 使输入框获取焦点并显示键盘
     */
    fun showKeyboard(activity: Activity, view: View) {
        // Focus is requested before the check so that the activity's current focus can be this
        // view. If the focused view has no window token, for example because it is not attached
        // yet, the method returns without showing the keyboard.
        view.requestFocus()
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (null == activity.currentFocus?.windowToken) {
            return
        }
        inputManager?.showSoftInput(view, 0)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // This uses the same token guard as showKeyboard, and the hide request passes the given
        // view's own window token.
        if (null == activity.currentFocus?.windowToken) {
            return
        }
        if (null != inputManager) {
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 格式化时长
     */
    fun formatDuration(duration: Int): String{
        // Whole seconds are split into minutes and seconds, and minutes never roll over into
        // hours. So 125 gives 02:05, and 3725 gives 62:05.
        val minutes: Int = duration / 60
        val seconds: Int = duration % 60
        return String.format("%02d:%02d",minutes,seconds)
    }

}
