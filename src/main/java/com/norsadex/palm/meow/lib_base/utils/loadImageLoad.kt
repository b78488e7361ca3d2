/*
 * Loads images into an ImageView through Glide. loadImage handles remote URLs with shared options
 * from createBaseRequestOptions and a listener that only logs failures. loadLocalImage first reads
 * the file header with isGifFile and then picks either an animated GIF request or a plain one.
 * isGifUrl is a separate check on the URL suffix.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object loadImageLoad {

    // 加载网络图片
    @JvmStatic
    fun loadImage(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
        @DrawableRes placeholder: Int = 0, // 占位图
        @DrawableRes error: Int = 0          // 错误占位图
    ) {
        val options = createBaseRequestOptions(placeholder, error)
        
        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("ImageLoader", "Load failed for $imageUrl", e)
                    // Returning false leaves failure handling to Glide, which then shows the error
                    // drawable on the target.
                    return false // 允许占位图显示
                }

                // This also returns false, so Glide sets the loaded drawable on the ImageView
                // itself.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(imageView)
    }

    private fun createBaseRequestOptions(
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int
    ): RequestOptions {
        // DiskCacheStrategy.ALL caches both the source data and the decoded result on disk.
        // encodeQuality 100 applies when Glide re-encodes cached bitmaps.
        return RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .encodeQuality(100)
    }

    // 加载本地图片 加载GIF动图
    @JvmStatic
    fun loadLocalImage(
        context: Context,
        uri: Uri,
        imageView: ImageView,
        @DrawableRes placeholder: Int = 0,
        @DrawableRes error: Int = 0
    ) {
        // Any exception while building the request falls back to a plain load without asGif.
        // isGifFile already returns false on its own errors.
        try {
            // 判断是否是GIF文件
            if (isGifFile(uri, context)) {
                Glide.with(context)
                    .asGif()
                    .load(uri)
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView)
            } else {
                Glide.with(context)
                    .load(uri)
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView)
            }
        } catch (e: Exception) {
            // 加载失败时使用默认的加载方式
            Glide.with(context)
                .load(uri)
                .placeholder(placeholder)
                .error(error)
                .into(imageView)
        }
    }

    // 判断是否是GIF文件
    @JvmStatic
    fun isGifFile(uri: Uri, context: Context): Boolean {
        try {
            // The stream is opened through the content resolver, so content and file URIs both
            // work. A null stream skips to the final false.
            val inputStream = context.contentResolver.openInputStream(uri)
            inputStream?.use { stream ->
                val header = ByteArray(6)
                // A single read fills up to six bytes, and fewer than six gives false. A header of
                // GIF89a matches, while a PNG header does not.
                if (stream.read(header) == 6) {
                    val signature = String(header)
                    return signature == "GIF87a" || signature == "GIF89a"
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    // 判断链接是否是GIF
    @JvmStatic
    fun isGifUrl(url: String): Boolean {
        // Example: "photo.GIF" matches after lowercasing, while "photo.gif?size=1" returns false.
        return url.lowercase().endsWith(".gif")
    }
}
