package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The title-bar icons (downloads, messages) whose image BaseViewModel switches to show a pending
 * download or unread message.
 */
class ImageViewBound @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
