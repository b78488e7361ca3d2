/*
 * Shows a left-side icon chosen by a level string, with optional tinting. Both tint methods first
 * pick the icon through setIconByType and then apply a color filter, so the tint always acts on
 * the newly set image.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.norsadex.palm.meow.res.R

class DynamicIconLeftImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 根据 type 设置不同图标
     */
    fun setIconByType(type: String) {
        // Matches exact strings. "1" to "10" pick their own icon, and anything else, including "0"
        // or " 3", falls back to the ordinary icon.
        val iconRes = when (type) {
            "1" -> R.mipmap.user_left_v1
            "2" -> R.mipmap.user_left_v2
            "3" -> R.mipmap.user_left_v3
            "4" -> R.mipmap.user_left_v4
            "5" -> R.mipmap.user_left_v5
            "6" -> R.mipmap.user_left_v6
            "7" -> R.mipmap.user_left_v7
            "8" -> R.mipmap.user_left_v8
            "9" -> R.mipmap.user_left_v9
            "10" -> R.mipmap.user_left_v10
            else -> R.mipmap.ic_ordinary_zs
        }
        setImageResource(iconRes)
    }

    /**
     * 通过颜色设置图标并着色
     */
    fun setIconWithTint(type: String, tintColor: Int) {
        setIconByType(type)
        setColorFilter(tintColor)
    }

    /**
     * 通过颜色资源ID设置着色
     */
    fun setIconWithTintResource(type:String,tintResId: Int) {
        setIconByType(type)
        // Resolves the resource ID to a color int through the context before filtering.
        setColorFilter(context.getColor(tintResId))
    }
}
