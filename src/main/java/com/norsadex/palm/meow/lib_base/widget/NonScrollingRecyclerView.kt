/*
 * A RecyclerView that swallows no touches and handles none, so it never scrolls by gesture and
 * leaves events to its children and parents.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class NonScrollingRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
    }

    /**
     * Returning false here means child item views still get their own touches.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

}
