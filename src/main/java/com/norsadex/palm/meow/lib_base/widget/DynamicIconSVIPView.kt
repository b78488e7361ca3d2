/*
 * Shows a VIP badge icon for a level string, with optional tinting. Both tint helpers call
 * setIconByType first and then set a color filter, so the filter always applies to the badge just
 * selected.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.norsadex.palm.meow.res.R

class DynamicIconSVIPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 根据 type 设置不同图标
     */
    fun setIconByType(type: String) {
        // "0" and every unmatched string map to the same base badge, so "11", "" or "abc" display
        // exactly like "0".
        val iconRes = when (type) {
            "0" -> R.mipmap.ic_common_vip
            "1" -> R.mipmap.ic_common_vip1
            "2" -> R.mipmap.ic_common_vip2
            "3" -> R.mipmap.ic_common_vip3
            "4" -> R.mipmap.ic_common_vip4
            "5" -> R.mipmap.ic_common_vip5
            "6" -> R.mipmap.ic_common_vip6
            "7" -> R.mipmap.ic_common_vip7
            "8" -> R.mipmap.ic_common_vip8
            "9" -> R.mipmap.ic_common_vip9
            "10" -> R.mipmap.ic_common_vip10
            else -> R.mipmap.ic_common_vip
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
        // The color resource ID is resolved against the context before it becomes the filter.
        setColorFilter(context.getColor(tintResId))
    }
}
