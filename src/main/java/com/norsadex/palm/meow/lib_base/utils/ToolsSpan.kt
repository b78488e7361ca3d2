package com.norsadex.palm.meow.lib_base.utils

import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView


// Callers write ToolsSpan.spanColorClick(..), so the functions live in this object.
object ToolsSpan {
/**
 * @param view 在那个TextView 显示
 * @param callBack 点击事件 通过下标返回
 * @param allText 完整文本
 * @param highlightTexts 需要超链接的文本，多个
 * @param underline 是否显示下划线
 */
fun spanColorClick(
    allText: String,
    highlightTexts: List<String>,
    highlightColor: Int,
    view: TextView,
    underline: Boolean,
    clickable: Boolean = false,
    callBack: ((Int) -> Unit)? = null
) {
    val builder = SpannableStringBuilder()
    builder.append(allText)
    for (key in highlightTexts.indices) {
        val text = highlightTexts[key]
        // indexOf finds only the first occurrence, so repeated text is styled once; absent text
        // gives -1 and is skipped. Example: "ab" in "xxab" gives start 2, end 4.
        val start = allText.indexOf(text)
        val end = start + text.length

        //取消文本被选中时的背景颜色
        view.highlightColor = Color.TRANSPARENT
        val selfClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                //点击事件
                callBack?.invoke(key)
            }

            // Not calling super keeps ClickableSpan's default link color off, so the
            // ForegroundColorSpan color shows; only the underline is set here.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = underline //设置下划线
            }
        }
        if (start >= 0 && end >= 0) {
            //设置点击
            if (clickable) {
                builder.setSpan(
                    selfClickSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            //设置文本颜色
            builder.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        //必须要设置MovementMethod才有效果 autoLink="web" 在xml文本中开启超链接是无效的 不需要
        view.movementMethod = LinkMovementMethod.getInstance()
        // With an empty highlightTexts the loop never runs and the view's text is left unchanged.
        view.text = builder
    }
}

/**
 *
 * 参考使用：
 *  val textView = findViewById<TextView>(R.id.text_span)
 *  val mDesString = "%s返回支付页面".format(year)
 *  val color = ContextCompat.getColor(context, R.color.green_77DAC3)
 *  val colorBlack = ContextCompat.getColor(context, R.color.color_111)
 *  //设置文本内容，文本颜色，文本大小，显示在那个TextView
 *  spanFontColorSize(mDesString, "返回支付页面", color,year,colorBlack, dp2px(22), textView)
 *
 * @param allText 整体文本
 * @param highlightTexts 需要高亮的文本
 * @param highlightColor 需要高亮的文本颜色
 * @param highlightTextFonts 需要修改字体的文本
 * @param highlightFont 需要修改字体的文本颜色
 * @param highlightSize 需要修改字体的文本大小 像素pix,使用 dp2px(数值)转换dp=>pix
 * @param view 显示文本的TextView
 */
fun spanFontColorSize(
    allText: String,
    highlightTexts: String,
    highlightColor: Int,
    highlightTextFonts: String,
    highlightFont: Int,
    highlightSize: Int,
    view: TextView
) {
    val builder = SpannableStringBuilder()
    builder.append(allText)
    // highlightTexts must occur in allText; otherwise start is -1 and setSpan throws
    // IndexOutOfBoundsException.
    val start = allText.indexOf(highlightTexts)
    val end = start + highlightTexts.length
    // The size span starts where highlightTexts starts but spans highlightTextFonts.length chars.
    // Example: "abc" found at 3 with highlightTextFonts "ab" sizes chars 3 to 5.
    val end1 = start + highlightTextFonts.length
    val foreSpan =  ForegroundColorSpan(highlightColor)
    //设置文本颜色
    builder.setSpan(
        foreSpan,
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    //设置文本颜色
    builder.setSpan(
        foreSpan,
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    builder.setSpan(
        (AbsoluteSizeSpan(highlightSize)), start,
        end1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    //必须要设置MovementMethod才有效果 autoLink="web" 在xml文本中开启超链接是无效的 不需要
    view.movementMethod = LinkMovementMethod.getInstance()
    view.text = builder
}

/**
 * Uses the system display density. Example: 22 dp at density 2.75 gives 60.5 + 0.5 = 61 px.
 */
fun dp2px(dp:Int ):Int{
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density + 0.5f).toInt() // 转换为 像素，四舍五入到最接近的整数值
}
}
