/*
 * Fills the view with a vertical gradient that runs from a dark, mostly opaque top to a fully
 * transparent bottom, and lets callers scale the opacity of every stop. The shader is built in
 * onSizeChanged from mCurrentColors, and onDraw paints it over the whole view. setMaskAlpha
 * rewrites mCurrentColors from mOriginalColors and rebuilds the shader only after a size has been
 * seen.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class GrayGradientView extends View {
    private Paint mPaint;
    /**
     * The originals never change, so each setMaskAlpha scales from them rather than from the last
     * result: 0.5 applied twice still gives half the original alpha, not a quarter.
     */
    private int[] mOriginalColors; // 原始颜色值
    private int[] mCurrentColors;   // 当前实际颜色
    private LinearGradient mGradient;
    private float mAlphaFactor = 1f;

    public GrayGradientView(Context context) {
        super(context);
        init();
    }

    public GrayGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GrayGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // 初始化原始颜色
        mOriginalColors = new int[] {
                0xe6333333,  // 顶部
                0xaa555555,  // 中间
                0x55777777,  // 底部
                0x00000000   // 透明
        };

        // 初始颜色与原始相同
        mCurrentColors = mOriginalColors.clone();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height builds no shader; setMaskAlpha then only stores colors until a real size
        // arrives.
        if (h > 0) {
            float[] positions = {0f, 0.4f, 0.7f, 1f};
            mGradient = new LinearGradient(
                    0, 0, 0, h,
                    mCurrentColors,
                    positions,
                    Shader.TileMode.CLAMP
            );
            mPaint.setShader(mGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    /**
     * 动态设置黑色遮罩的透明度
     * @param alpha 透明度值 (0=完全透明, 1=完全不透明)
     */
    public void setMaskAlpha(float alpha) {
        // 确保alpha在0-1范围内
        mAlphaFactor = Math.max(0f, Math.min(1f, alpha));

        // 只修改alpha通道，保留原始颜色
        for (int i = 0; i < mOriginalColors.length; i++) {
            // 提取原始颜色的alpha值
            int originalAlpha = (mOriginalColors[i] >> 24) & 0xFF;
            // 计算新的alpha值
            int newAlpha = (int) (originalAlpha * mAlphaFactor);
            // 组合新颜色 (保持RGB不变, 只修改alpha)
            mCurrentColors[i] = (mOriginalColors[i] & 0x00FFFFFF) | (newAlpha << 24);
        }

        // 重新创建渐变
        if (mGradient != null) {
            // With factor 0.5 the top stop's alpha 230 becomes 115 and the transparent stop stays
            // 0. Before the first size change mGradient is null, so the scaled colors wait for
            // onSizeChanged to use them.
            float[] positions = {0f, 0.4f, 0.7f, 1f};
            mGradient = new LinearGradient(
                    0, 0, 0, getHeight(),
                    mCurrentColors,
                    positions,
                    Shader.TileMode.CLAMP
            );
            mPaint.setShader(mGradient);
            invalidate();
        }
    }

    /**
     * 获取当前遮罩透明度
     */
    public float getMaskAlpha() {
        // Returns the clamped factor, so a request of 1.7 reads back as 1.
        return mAlphaFactor;
    }
}
