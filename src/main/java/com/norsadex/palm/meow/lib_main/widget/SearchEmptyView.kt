/*
 * Search empty-state view: a LinearLayout that inflates its own layout into itself and shows the
 * shared no-data image as soon as it is built.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norsadex.palm.meow.lib_main.databinding.ViewSearchEmptyBinding
import com.norsadex.palm.meow.res.R

/**
 * @description: 搜索无数据
 */
class SearchEmptyView (context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * With this as parent and attach set to true, the inflated views become children of this
     * LinearLayout.
     */
    private val binding by lazy {
        ViewSearchEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reading binding here forces the lazy inflation during construction.
     */
    init {
        binding.apply {
            ivImg.setImageResource(R.mipmap.ic_search_no_data)
        }
    }

    private fun setPlaceTextName(title: String): SearchEmptyView {
        return this
    }
}
