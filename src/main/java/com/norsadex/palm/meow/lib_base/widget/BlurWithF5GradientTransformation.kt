package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation for the home header: the image blurred (radius in px, by shrinking it that
 * many times over and scaling it back with filtering), then faded from clear at the top to the
 * page colour #F5F7F9 at the bottom.
 */
class BlurWithF5GradientTransformation(context: Context, private val radius: Float) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = radius.coerceAtLeast(1f)
        val smallW = (outWidth / factor).toInt().coerceAtLeast(1)
        val smallH = (outHeight / factor).toInt().coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, smallW, smallH, true)
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(small, null, Rect(0, 0, outWidth, outHeight), paint)
        if (small !== toTransform) small.recycle()
        paint.shader = LinearGradient(
            0f, 0f, 0f, outHeight.toFloat(), 0x00F5F7F9, 0xFFF5F7F9.toInt(), Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, outWidth.toFloat(), outHeight.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurWithF5GradientTransformation && other.radius == radius

    override fun hashCode() = ID.hashCode() * 31 + radius.hashCode()

    private companion object {
        const val ID = "com.norsadex.palm.meow.lib_base.widget.BlurWithF5GradientTransformation"
    }
}
