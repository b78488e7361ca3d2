/*
 * Callbacks for a snapping list: one reports the newly current view and position along with the
 * previous pair, the other reports a view leaving.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.view.View

interface OnSnapHelperCurrentListener {
    fun setActive(
        currentView: View?,
        position: Int,
        previousView: View?,
        previousPosition: Int
    )

    fun disActive(
        detachedView: View?,
        detachedPosition: Int
    )
}
