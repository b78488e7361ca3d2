/*
 * Empty-state view that inflates a layout holding one image, which callers set by resource id.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.norsadex.palm.meow.lib_base.R
import android.widget.LinearLayout

class NoView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val ivImage: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no, this, true)
        ivImage =  findViewById(R.id.iv_not)
    }

    /**
     * res is passed straight to setImageResource, so it must be a drawable resource id.
     */
    fun setImage(res:Int){
        ivImage.setImageResource(res)
    }

}
