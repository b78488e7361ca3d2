/*
 * Draws a horizontal two-color gradient with rounded corners as the layout's own background. The
 * init block builds one GradientDrawable with a default color pair and a 12 dp radius, then
 * installs it as the background. setGradientColors later replaces only that drawable's color pair,
 * so the orientation and corners stay as init set them. The drawable is held in a field so that
 * later calls change the same instance the view already shows.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

class DynamicGradientLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val gradientDrawable = GradientDrawable()
    /**
     * Holds the radius in pixels after conversion in init, so 12 dp becomes 36 px at density 3.
     */
    private var cornerRadius = 0f

    init {
        // 初始化默认渐变
        gradientDrawable.apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(
                Color.parseColor("#FFD0E3F8"),
                Color.parseColor("#FF72A1DF")
            )
        }

        // 设置圆角
        cornerRadius = 12f.dpToPx()
        // Converted first because GradientDrawable radii are given in pixels.
        gradientDrawable.cornerRadius = cornerRadius

        // 设置背景
        background = gradientDrawable
    }

    /**
     * 根据 type 设置不同颜色渐变
     */
    fun setGradientColors(type: String) {
        // A non-numeric type throws NumberFormatException from toInt, and it is not caught here.
        // Numbers with no branch, such as 0 or 11, fall through and keep the current colors.
        when (type.toInt()) {
            1 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFCE9BE"),
                Color.parseColor("#FFD79B41")
            )
            2 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFE4F1E0"),
                Color.parseColor("#FF61A051")
            )
            3 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFCE9BE"),
                Color.parseColor("#FFD79B41")
            )
            4 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFC0E0F9"),
                Color.parseColor("#FF4686C4")
            )
            5 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFE7DBF7"),
                Color.parseColor("#FF9368C6")
            )
            6 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFF6D9FA"),
                Color.parseColor("#FFB56FB2")
            )
            7 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFDD9F5"),
                Color.parseColor("#FFCD5AA2")
            )
            8 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFFE6C9"),
                Color.parseColor("#FFED9960")
            )
            9 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFED4D0"),
                Color.parseColor("#FFE55560")
            )
            10 -> gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FFFEF9DC"),
                Color.parseColor("#FFFFD44B")
            )
        }

        // 刷新视图
        invalidate()
    }

    /**
     * dp 转 px
     */
    private fun Float.dpToPx(): Float {
        // applyDimension multiplies the dp value by the display density, so 12 dp at density 2.0
        // gives 24 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics
        )
    }
}
