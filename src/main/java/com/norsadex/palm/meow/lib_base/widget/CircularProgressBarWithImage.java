/*
 * Draws the ring on a square fitted inside the padding: first the background circle, then a
 * progress arc that starts at the top and runs clockwise, then either the centre drawable or a
 * percent label. Colours, stroke width, maximum, starting progress, text settings and the centre
 * image come from XML attributes, with defaults set before they are read. setProgress and
 * setCenterImage change state and trigger a redraw.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norsadex.palm.meow.res.R;

/**
 * A download ring: a background circle, an arc for the progress (0..maxProgress, 100 by default),
 * and in the middle either the centre image (while setCenterImage(true), e.g. the pause sign of a
 * running download) or, with showText, the percent.
 */
public class CircularProgressBarWithImage extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int ringColor = Color.parseColor("#FFE6E6E6");
    private int progressColor = Color.parseColor("#FFFA6500");
    private float strokeWidth;
    private float maxProgress = 100f;
    private float progress;
    private boolean showText;
    private boolean centerImage;
    private Drawable centerDrawable;

    public CircularProgressBarWithImage(Context context) {
        this(context, null);
    }

    public CircularProgressBarWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Defaults are in device pixels, a 2 dp stroke and 10 dp text; the attributes read below
        // override them.
        strokeWidth = 2 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(10 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBarWithImage);
            ringColor = a.getColor(R.styleable.CircularProgressBarWithImage_backgroundColor, ringColor);
            progressColor = a.getColor(R.styleable.CircularProgressBarWithImage_progressColor, progressColor);
            strokeWidth = a.getDimension(R.styleable.CircularProgressBarWithImage_strokeWidth, strokeWidth);
            maxProgress = a.getFloat(R.styleable.CircularProgressBarWithImage_maxProgress, maxProgress);
            progress = a.getFloat(R.styleable.CircularProgressBarWithImage_progress, 0f);
            showText = a.getBoolean(R.styleable.CircularProgressBarWithImage_showText, false);
            // The text colour defaults to the progress colour already read from XML, so the two
            // match unless textColor is set.
            textPaint.setColor(a.getColor(R.styleable.CircularProgressBarWithImage_textColor, progressColor));
            textPaint.setTextSize(a.getDimension(R.styleable.CircularProgressBarWithImage_textSize, textPaint.getTextSize()));
            // A resource id of 0 means no centreImage attribute; centerDrawable then stays null,
            // and onDraw skips the image branch.
            int image = a.getResourceId(R.styleable.CircularProgressBarWithImage_centerImage, 0);
            if (image != 0) centerDrawable = ContextCompat.getDrawable(context, image);
            a.recycle();
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Progress in 0..maxProgress; out-of-range values are clamped, NaN counts as 0. */
    public void setProgress(float progress) {
        // Clamping uses the current maxProgress; with max 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Shows (true) or hides (false) the centre image. */
    public void setCenterImage(boolean pressed) {
        centerImage = pressed;
        invalidate();
    }

    public boolean isCenterImage() {
        return centerImage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller of the padded width and height and is centred in the padded
        // area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is reduced by half the stroke so the stroke's outer edge stays inside the
        // square; a size of 48 px with a 4 px stroke gives r = 22.
        float r = (size - strokeWidth) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(progressColor);
        // The sweep is progress's share of a full turn from the top; progress 25 of 100 gives 90
        // degrees.
        canvas.drawArc(oval, -90f, 360f * progress / maxProgress, false, ringPaint);
        if (centerImage && centerDrawable != null) {
            // The image becomes a square about r wide, centred in the ring.
            int half = (int) (r / 2);
            centerDrawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerDrawable.draw(canvas);
        } else if (showText) {
            // Shifting by half of ascent plus descent centres the text vertically on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            // The percent is truncated toward zero: progress 2.5 of max 5 shows 50%, and 0.99 of
            // 100 shows 0%.
            canvas.drawText((int) (progress * 100 / maxProgress) + "%", cx, baseline, textPaint);
        }
    }
}
