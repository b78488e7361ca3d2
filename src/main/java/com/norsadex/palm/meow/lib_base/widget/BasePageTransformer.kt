package com.norsadex.palm.meow.lib_base.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Splits a ViewPager page transform by position: the page on the left (-1..0), on the right
 * (0..1], and pages further away.
 */
abstract class BasePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 || position > 1 -> handleInvisiblePage(page, position)
            position <= 0 -> handleLeftPage(page, position)
            else -> handleRightPage(page, position)
        }
    }

    abstract fun handleInvisiblePage(view: View?, position: Float)
    abstract fun handleLeftPage(view: View?, position: Float)
    abstract fun handleRightPage(view: View?, position: Float)
}
