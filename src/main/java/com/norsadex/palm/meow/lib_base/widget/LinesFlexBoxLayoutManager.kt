/*
 * Caps a flexbox RecyclerView layout at a set number of lines by removing lines beyond the limit
 * from the list the flexbox base class computes.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class LinesFlexBoxLayoutManager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayoutManager(context) {
    /**
     * Zero or a negative value means no limit.
     */
    private var maxLines = 0
    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }
    override fun getFlexLinesInternal(): List<FlexLine> {
        val linesInternal = super.getFlexLinesInternal()
        val lineCount = linesInternal.size
        if (maxLines > 0 && lineCount > maxLines) {
            // Clearing the subList removes lines from the base class's own list. Example: a limit
            // of 2 with 5 lines removes indices 2 to 4.
            linesInternal.subList(maxLines, lineCount).clear()
        }
        return linesInternal
    }
}
