/*
 * An edit field that draws a text-only button at its right edge and reports taps on it.
 * onSizeChanged sizes and places buttonRect from the label's measured width and font height.
 * onDraw paints a transparent background and the centered label into that rect. onTouchEvent
 * consumes a finger lift inside the rect and forwards it to the registered listener.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.norsadex.palm.meow.lib_base.utils.DensityUtil;
import com.norsadex.palm.meow.res.R;

public class PasswordEditText extends AppCompatEditText {
    private String buttonText = "忘记密码";
    /**
     * Raw pixels, not dp, added on every side of the label.
     */
    private int buttonPadding = 8;
    private Paint buttonPaint;
    private Paint textPaint;
    private Rect buttonRect;
    private OnPasswordClickListener listener;

    public PasswordEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setStyle(Paint.Style.FILL);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.color_main));
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 12.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        buttonRect = new Rect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateButtonRect();
    }

    /**
     * Example: a label 48 px wide and 16 px high gives a 64 by 32 rect. In a view 100 px high its
     * top is 34, and its right side sits at the width minus the right padding.
     */
    private void updateButtonRect() {
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        
        float textWidth = textPaint.measureText(buttonText);
        int buttonWidth = (int) (textWidth + buttonPadding * 2);
        int buttonHeight = textHeight + buttonPadding * 2;
        
        int right = getWidth() - getPaddingRight();
        int top = (getHeight() - buttonHeight) / 2;
        
        buttonRect.set(right - buttonWidth, top, right, top + buttonHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 绘制按钮背景
        buttonPaint.setColor(getResources().getColor(R.color.transparent, null));
        // The fill color is transparent and the corner radii are 0, so only the label is visible.
        canvas.drawRoundRect(
                buttonRect.left,
                buttonRect.top,
                buttonRect.right,
                buttonRect.bottom,
                0,
                0,
                buttonPaint
        );
        
        // 绘制按钮文字
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centers the text box in the rect: with rect top 34, bottom 66, font top -13 and bottom
        // 3, the baseline is (100 - 3 + 13) / 2 = 55, so the text spans 42 to 58 around the center
        // at 50.
        int textY = (buttonRect.bottom + buttonRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

        canvas.drawText(buttonText, buttonRect.centerX(), textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is tested, so down and move events inside the rect still reach the
        // EditText handling. A lift inside the rect is consumed even with no listener set.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (buttonRect.contains((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                    listener.onEdittextClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnPasswordClickListener(OnPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        invalidate();
    }

    public interface OnPasswordClickListener {
        void onEdittextClick(PasswordEditText editText);
    }

}
