/*
 * Draws a tappable button over the right end of an edit field, and turns that button into a
 * seconds counter while a timer runs. init reads the styled attributes and widens the right
 * padding by the button's width. onDraw paints the button and the current label on every frame.
 * onTouchEvent claims all touches in that strip and calls the listener only when no timer is held.
 * startCountdown changes the label on each tick and restores it on finish, and a null timer field
 * is what marks the button as usable again.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.norsadex.palm.meow.res.R

/**
 * A code input with a "send code" button drawn at its right end. Tapping the button calls the
 * countdown click listener (unless a countdown is running); startCountdown() then shows the seconds
 * left (countdownTextFormat, e.g. "%ds") for totalTime ms, ticking every interval ms, and gives the
 * button back when it ends.
 */
class CountdownEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val buttonTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val buttonRect = RectF()
    /**
     * The buttonText attribute replaces this when it is set; label starts as this text and returns
     * to it when the countdown ends.
     */
    private var buttonText = "获取验证码"
    private var countdownTextFormat = "%ds"
    private var buttonCornerRadius = 0f
    private var buttonPadding = 0f
    private var totalTime = 60_000L
    private var interval = 1_000L
    private var label = buttonText
    private var timer: CountDownTimer? = null
    private var listener: (() -> Unit)? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CountdownEditText)
        buttonPaint.color = a.getColor(R.styleable.CountdownEditText_buttonBackgroundColor, Color.TRANSPARENT)
        buttonCornerRadius = a.getDimension(R.styleable.CountdownEditText_buttonCornerRadius, 0f)
        buttonPadding = a.getDimension(R.styleable.CountdownEditText_buttonPadding, 8 * density)
        a.getString(R.styleable.CountdownEditText_buttonText)?.let { buttonText = it }
        buttonTextPaint.color = a.getColor(R.styleable.CountdownEditText_buttonTextColor, Color.parseColor("#FA6500"))
        buttonTextPaint.textSize = a.getDimension(R.styleable.CountdownEditText_buttonTextSize, 14 * density)
        a.getString(R.styleable.CountdownEditText_countdownTextFormat)?.let { countdownTextFormat = it }
        // Both times are read as Int attributes, so no value above Int.MAX_VALUE ms can come from
        // XML; the defaults are 1,000 ms per tick and 60,000 ms in total.
        interval = a.getInt(R.styleable.CountdownEditText_interval, interval.toInt()).toLong()
        totalTime = a.getInt(R.styleable.CountdownEditText_totalTime, totalTime.toInt()).toLong()
        a.recycle()
        label = buttonText
        // Room on the right for the button, so typed text never runs under it.
        setPadding(paddingLeft, paddingTop, paddingRight + buttonWidth().toInt(), paddingBottom)
    }

    fun setOnCountdownClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun startCountdown() {
        // Cancelling first means a second call restarts from totalTime, instead of leaving two
        // timers writing the label.
        timer?.cancel()
        timer = object : CountDownTimer(totalTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 59,400 ms gives (59,400 + 999) /
                // 1000 = 60, and 400 ms gives 1, so a tick never shows zero seconds.
                label = String.format(countdownTextFormat, (millisUntilFinished + 999) / 1000)
                invalidate()
            }

            override fun onFinish() {
                timer = null
                label = buttonText
                invalidate()
            }
        }.start()
    }

    /**
     * Measured from buttonText rather than label, so the button keeps one width during the
     * countdown and matches the padding added in init.
     */
    private fun buttonWidth() = buttonTextPaint.measureText(buttonText) + buttonPadding * 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The canvas is offset by the scroll, so adding scrollX keeps the button pinned to the
        // visible right edge when the text scrolls sideways.
        val right = scrollX + width.toFloat()
        buttonRect.set(right - buttonWidth(), 0f, right, height.toFloat())
        canvas.drawRoundRect(buttonRect, buttonCornerRadius, buttonCornerRadius, buttonPaint)
        // Centres the text vertically; ascent is negative, so with ascent -14 and descent 4 the
        // baseline sits 5 px below centerY.
        val baseline = buttonRect.centerY() - (buttonTextPaint.descent() + buttonTextPaint.ascent()) / 2
        canvas.drawText(label, buttonRect.centerX(), baseline, buttonTextPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // event.x is relative to the view, so no scroll offset is needed here; consuming every
        // event in the strip keeps the edit field's own touch handling away from the button.
        if (event.x >= width - buttonWidth()) {
            // Fires once per tap, on finger lift, and not at all while a countdown is running.
            if (event.action == MotionEvent.ACTION_UP && timer == null) listener?.invoke()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Stops ticks from invalidating a detached view; clearing the field lets the listener fire
        // again after the view is attached once more.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
