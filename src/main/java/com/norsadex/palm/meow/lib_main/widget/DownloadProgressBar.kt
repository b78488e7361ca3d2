/*
 * Draws a label centered over the standard progress bar: the current progress as a percentage
 * while downloading, or a fixed resume prompt while paused. setPause and setContinue change the
 * shared startDownload flag and the paint's typeface, then call invalidate so that onDraw repaints
 * with the new text and weight.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.norsadex.palm.meow.lib_base.ext.getSp
import com.norsadex.palm.meow.res.R

class DownloadProgressBar(context: Context, attr: AttributeSet) : ProgressBar(context, attr) {

    /**
     * True shows the percentage and false shows pauseText, so a new bar starts in the downloading
     * style.
     */
    private var startDownload = true

    //文字边界的矩形对象
    private val mRect = Rect()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_fa6500)
        textAlign = Paint.Align.CENTER
        textSize = getSp(16f)
        typeface = Typeface.DEFAULT_BOLD
    }

    private val pauseText= "继续下载"

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val text = if (startDownload)"$progress%" else pauseText

        paint.getTextBounds(text, 0, text.length, mRect)

        // The baseline sits at half the height plus half the text bounds height. For example, a
        // 100 px bar with 20 px text bounds gets its baseline at y=60, which roughly centers the
        // glyphs vertically.
        canvas.drawText(
            text,
            width / 2f,
            height / 2 + mRect.height() / 2f,
            paint
        )
    }

    fun setPause() {
        startDownload = false
        paint.typeface = Typeface.DEFAULT
        invalidate()
    }

    fun setContinue() {
        startDownload = true
        paint.typeface = Typeface.DEFAULT_BOLD
        invalidate()
    }
}
