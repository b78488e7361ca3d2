/*
 * Recolors a text view and swaps its background according to a numeric level passed as a string.
 * Both setColor and setBackGrad parse the string to an Int and use it as a key from 0 to 10 into a
 * fixed map, so one level value can drive the text color and the background independently. Keys
 * outside the maps are ignored, and strings that fail to parse are logged.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import com.norsadex.palm.meow.res.R

class ColorChangingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 默认颜色
    private var initialColor = 0xFF253E77.toInt()
    // 映射 Map
    private val COLOR_MAP = mapOf(
        0 to 0xFF253E77.toInt(),
        1 to 0xFF532410.toInt(),
        2 to 0xFF224D17.toInt(),
        3 to 0xFF6B4703.toInt(),
        4 to 0xFF063A60.toInt(),
        5 to 0xFF502A67.toInt(),
        6 to 0xFF540C53.toInt(),
        7 to 0xFF7A043C.toInt(),
        8 to 0xFF853107.toInt(),
        9 to 0xFF7B0D0C.toInt(),
        10 to 0xFF663600.toInt()
    )

    /**
     * Background drawables are keyed by the same 0 to 10 levels as COLOR_MAP and are read only by
     * setBackGrad.
     */
    private val BACKGROUND_MAP = mapOf(
        0 to R.drawable.shape_cee2f8,
        1 to R.drawable.shape_eeded4,
        2 to R.drawable.shape_svip2,
        3 to R.drawable.shape_svip3,
        4 to R.drawable.shape_svip4,
        5 to R.drawable.shape_svip5,
        6 to R.drawable.shape_svip6,
        7 to R.drawable.shape_svip7,
        8 to R.drawable.shape_svip8,
        9 to R.drawable.shape_svip9,
        10 to R.drawable.shape_svip10
    )

    /**
     * Starts the text in initialColor, which equals COLOR_MAP entry 0, so a new view looks like
     * one after setColor("0").
     */
    init {
        // 加载自定义属性
        val styleable = R.styleable.ColorChangingTextView
        val typedArray = context.obtainStyledAttributes(
            attrs, styleable, defStyleAttr, 0
        )

        // 设置初始颜色
        setTextColor(initialColor)

        // Recycled at the end of init so the framework can reuse the array.
        typedArray.recycle()
    }

    /**
     * 根据 type 设置不同颜色
     */
    fun setColor(type: String, text: String?=null) {
        try {
            val colorIndex = type.toInt()
            // Text changes only when the level has a color: setColor("3", "x") applies entry 3 and
            // shows "x", while setColor("11", "x") changes neither the color nor the text.
            COLOR_MAP[colorIndex]?.let { color ->
                setTextColor(color)
                if (text!=null) {
                    this.text=text
                }
            }
        } catch (e: NumberFormatException) {
            // Parse failures are caught and logged, so the view keeps its current color and text.
            Log.e("ColorUtil", "Invalid type: $type", e)
        }
    }

    fun setBackGrad(live: String){
        try {
            val liveIndex = live.toInt()
            // Levels outside 0 to 10 leave the current background in place.
            BACKGROUND_MAP[liveIndex]?.let { color ->
                setBackgroundResource(color)
            }
        } catch (e: NumberFormatException) {
            Log.e("BackgroundUtil", "Invalid live: $live", e)
        }

    }

}
