/*
 * A LinearLayout whose background is chosen by a type string. It first installs a left-to-right
 * GradientDrawable with 12dp rounded corners, then setGradientColors replaces the background with
 * one of two drawable resources. Calling setGradientColors later switches between those two
 * resources and requests a redraw.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

import com.norsadex.palm.meow.res.R

class CardBackgroundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val gradientDrawable = GradientDrawable().apply {
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
    }

    /**
     * 12dp converted with the display density; at density 3 this is 36px.
     */
    private var cornerRadius: Float = dpToPx(12f)

    init {
        gradientDrawable.cornerRadius = cornerRadius
        background = gradientDrawable
        // Runs after the gradient is installed, so the view starts with the resource chosen for
        // type "0" as its background.
        setGradientColors("0")
    }

    /**
     * Only the exact string "0" selects the first drawable; any other value, such as "1", selects
     * the second.
     */
    fun setGradientColors(type: String) {
        // 根据类型切换背景
        when (type) {
            "0" -> {
                  setBackgroundResource(R.drawable.shape_cdcdcd)
            }

            else -> {
                  setBackgroundResource(R.drawable.shape_f515151)
            }
        }
        invalidate() // 触发重绘
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }
}
