/*
 * Draws a moving gradient band on top of its children. The band's position comes from offset,
 * which a repeating ValueAnimator moves from -1 to 1 on each sweep. Every update invalidates the
 * view, and dispatchDraw then rebuilds the shader from the current colour, angle and mask width.
 * Whether the band is drawn depends only on whether an animator exists, so stopping the animation
 * clears the band and detaching from the window stops it.
 */
package com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.norsadex.palm.meow.res.R

/**
 * Holds a placeholder row and sweeps a light band across it while the shimmer runs. The band's
 * colour, tilt (degrees), sweep time, width (fraction of the view) and direction come from the
 * shimmer_* attributes or the setters.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()
    private var animator: ValueAnimator? = null
    private var offset = 0f
    private var shimmerColor = 0x4DFFFFFF
    private var shimmerAngle = 20
    private var duration = 1500L
    private var maskWidth = 0.5f
    private var reverse = false
    private var autoStart = false

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerLayout)
        shimmerAngle = a.getInt(R.styleable.ShimmerLayout_shimmer_angle, shimmerAngle)
        duration = a.getInt(R.styleable.ShimmerLayout_shimmer_animation_duration, duration.toInt()).toLong()
        autoStart = a.getBoolean(R.styleable.ShimmerLayout_shimmer_auto_start, false)
        shimmerColor = a.getColor(R.styleable.ShimmerLayout_shimmer_color, shimmerColor)
        maskWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_mask_width, maskWidth)
        reverse = a.getBoolean(R.styleable.ShimmerLayout_shimmer_reverse_animation, false)
        a.recycle()
    }

    /**
     * Takes a colour resource id, not a colour int, and resolves it at once.
     */
    fun setShimmerColor(colorRes: Int) {
        shimmerColor = ContextCompat.getColor(context, colorRes)
    }

    fun setShimmerAngle(angle: Int) {
        shimmerAngle = angle
    }

    /**
     * Read only when an animator is built, so a running shimmer picks up a new duration only after
     * a stop and a start.
     */
    fun setShimmerAnimationDuration(durationMillis: Int) {
        duration = durationMillis.toLong()
    }

    fun startShimmerAnimation() {
        // A second call while running is ignored, so at most one animator exists.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(-1f, 1f).apply {
            duration = this@ShimmerLayout.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                // Reverse mirrors the path, so the band travels from right to left.
                offset = if (reverse) -value else value
                invalidate()
            }
            start()
        }
    }

    fun stopShimmerAnimation() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching discards the animator, so the sweep resumes after reattaching only with
        // shimmer_auto_start; otherwise startShimmerAnimation must be called again.
        if (autoStart) startShimmerAnimation()
    }

    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Draws nothing extra while stopped or before layout gives the view a width.
        if (animator == null || width == 0) return
        val band = width * maskWidth
        // ANDing with 0x00FFFFFF keeps the colour's RGB at zero alpha, so the band fades in to
        // shimmerColor at its centre and out again; CLAMP extends those transparent ends past the
        // band.
        paint.shader = LinearGradient(
            0f, 0f, band, 0f,
            intArrayOf(0x00FFFFFF and shimmerColor, shimmerColor, 0x00FFFFFF and shimmerColor),
            null, Shader.TileMode.CLAMP
        ).apply {
            matrix.setRotate(shimmerAngle.toFloat())
            // Rotation is about the origin, then the shift is applied. With width 400 and
            // maskWidth 0.5 the band is 200 wide: offset 0 puts it at 100 to 300, offset -1 at
            // -300 to -100 and offset 1 at 500 to 700, both of which lie fully outside the view.
            matrix.postTranslate(offset * width + (width - band) / 2f, 0f)
            setLocalMatrix(matrix)
        }
        // Drawn after super.dispatchDraw, so the band covers the children.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
