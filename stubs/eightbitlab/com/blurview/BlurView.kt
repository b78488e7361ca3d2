// Stand-in for BlurView (eightbitlab.com.blurview.BlurView), which no registry reachable here serves: a frame
// that lays a translucent white veil behind its children where the real view draws a blur of what is behind it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.argb(96, 255, 255, 255))
        super.onDraw(canvas)
    }
}
