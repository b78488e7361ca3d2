/*
 * Draws the image, then paints a horizontal gradient over the whole view, so both side bands are
 * tinted with endColor and the middle shows startColor.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GradientImageView extends AppCompatImageView {
    /**
     * 中间透明
     */
    private int startColor = 0x00000000;
    /**
     * 两边背景色
     */
    private int endColor = 0x80000000;
    private Paint gradientPaint;

    public GradientImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 创建渐变效果
        LinearGradient gradient = new LinearGradient(0, 0,
                getWidth(), 0,
                new int[]{endColor, startColor, startColor, endColor},
                new float[]{0.0f, 0.1f, 0.9f, 1.0f},
                Shader.TileMode.CLAMP);
        // The gradient is rebuilt on every draw from the current width and is painted after
        // super.onDraw, so it lies on top of the image. At a width of 200 px the edge bands run
        // from 0 to 20 px and from 180 to 200 px.
        gradientPaint.setShader(gradient);

        // 绘制渐变层
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
    }

    /**
     * 设置渐变颜色
     * @param startColor 中间透明色
     * @param endColor 两端颜色
     */
    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Forces a redraw so the new colors appear without waiting for another layout change.
        invalidate();
    }
}
