/*
 * Shows text either collapsed to a line limit with an expand label appended, or in full with a
 * close label, and switches between the two. init stores the text, builds both labels from the
 * caller's listener or from the built-in image spans, counts lines and then calls toggle. Plain
 * content is first passed through one of two character-mapping passes. toggle queues work that
 * sets the measuring width to three quarters of the screen and calls setCloseText or
 * setExpandText. Both of those measure with off-screen StaticLayouts at that width. init must run
 * before any toggle, because the labels and original text stay null until then.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsadex.palm.meow.lib_base.utils.AppUtils;
import com.norsadex.palm.meow.res.R;

public class ExpandTextView extends AppCompatTextView {
    /**
     * Width used for every off-screen measurement. It is replaced by three quarters of the screen
     * width each time a queued toggle runs, so the line count taken in init uses this starting
     * value.
     */
    private int mWidth = 250; //行宽

    /**
     * Line limit for the collapsed state; when it is 0, setCloseText shows the whole text with no
     * label.
     */
    private int mMaxLines = 0;
    private String originText; //原文本
    private SpannableString spannableText; //原文本
    /**
     * Line count of the original text at mWidth, refreshed by init and setCloseText and read by
     * setExpandText to decide whether any label is needed.
     */
    private int mOriginTextLines;
    private SpannableString SPAN_TO_EXPAND = null;
    private SpannableString SPAN_TO_CLOSE = null;

    /**
     * Picks the mapping init applies to non-Spannable content: true runs ToDBC, false runs toDBC.
     * SpannableString content skips both and keeps its spans.
     */
    private boolean ToDBC = true;
    private boolean mIsExpanding = false;
    private int mToExpandImageWidth = 0;
    private int mToCloseImageWidth = 0;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(boolean isExpand, CharSequence content, CreateAppenderListener listener) {
        mMaxLines = getMaxLines();
        if (content instanceof SpannableString) {
            spannableText = (SpannableString) content;
            originText = content.toString();
        } else {
            boolean toDBC = ToDBC;
            String originText_ = content.toString();
            if (toDBC) {
                originText_ = ToDBC(originText_);
            } else {
                originText_ = toDBC(originText_);
            }
            originText = originText_;
            spannableText = new SpannableString(originText);
        }

        if (listener != null) {
            SPAN_TO_CLOSE = listener.getDefaultToCloseSpannableString();
            SPAN_TO_EXPAND = listener.getDefaultToExpandSpannableString();
        } else {
            SPAN_TO_CLOSE = getDefaultToCloseSpannableString();
            SPAN_TO_EXPAND = getDefaultToExpandSpannableString();
        }

        Layout workingLayout = createWorkingLayout(originText);
        mOriginTextLines = workingLayout.getLineCount();

        toggle(isExpand);
    }

    public void toggle(boolean isExpand) {
        // The state is applied later on the UI thread, so text set directly after toggle returns
        // can be overwritten when this runs.
        post(new Runnable() {

            @Override
            public void run() {
                //设置行宽
                mWidth = AppUtils.INSTANCE.getScreenWidthPixels(getContext()) * 3 / 4;
                // On a screen 1080 pixels wide the width set above is 810 pixels.
                if (isExpand) {
                    setExpandText();
                } else {
                    setCloseText();
                }
            }
        });
    }

    /**
     * mIsExpanding only changes when the queued work runs, so two quick calls both read the old
     * value and request the same state.
     */
    public void toggle() {
        toggle(!mIsExpanding);
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Only the first nonzero value is stored as the collapse limit, so the Integer.MAX_VALUE
        // passed while expanding leaves the stored limit intact.
        if (mMaxLines == 0) {
            mMaxLines = maxlines;
        }
        super.setMaxLines(maxlines);
    }

    public void setToDBC(boolean isToDBC) {
        ToDBC = isToDBC;
    }

    public int getToExpandImageWidth() {
        return mToExpandImageWidth;
    }

    public int getToCloseImageWidth() {
        return mToCloseImageWidth;
    }

    public void setToExpandImageWidth(int toExpandImageWidth) {
        mToExpandImageWidth = toExpandImageWidth;
    }

    public void setToCloseImageWidth(int toCloseImageWidth) {
        mToCloseImageWidth = toCloseImageWidth;
    }

    /**
     * The icon is a square whose side is the font height; with ascent -28 and descent 7 the side
     * is 35 pixels.
     */
    public SpannableString getDefaultToExpandSpannableString() {
        SpannableString span = new SpannableString(" ... 展开 ");
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        setToExpandImageWidth((int) (fm.descent - fm.ascent));//图标是正方形，设置宽度跟随textSize
        Drawable down = getResources().getDrawable(R.mipmap.ic_down);
        down.setBounds(0, 0, getToExpandImageWidth(), getToExpandImageWidth());
        // The image replaces only the trailing space of the label, so the visible words stay as
        // text.
        span.setSpan(new ImageSpan(down), span.length() - 1, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public SpannableString getDefaultToCloseSpannableString() {
        SpannableString span = new SpannableString(" 收起 ");
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        setToCloseImageWidth((int) (fm.descent - fm.ascent));//图标是正方形，设置宽度跟随textSize
        Drawable up = getResources().getDrawable(R.mipmap.ic_top);
        up.setBounds(0, 0, getToCloseImageWidth(), getToCloseImageWidth());
        span.setSpan(new ImageSpan(up), span.length() - 1, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setCloseText() {
        mIsExpanding = false;
        setMaxLines(mMaxLines);
        String collapseText = null;
        boolean needCollapse = true;
        if (mMaxLines == 0) {
            needCollapse = false;
        }

        Layout workingLayout = null;
        if (needCollapse) {
            workingLayout = createWorkingLayout(originText);
            mOriginTextLines = workingLayout.getLineCount();
            needCollapse = mOriginTextLines > mMaxLines;
        }

        if (needCollapse) {
            // This is the character offset just past the last allowed line; with mMaxLines 3 it is
            // the end of line index 2.
            int onlyFitTextEndOffset = workingLayout.getLineEnd(mMaxLines - 1);
            collapseText = originText.substring(0, onlyFitTextEndOffset).trim();
            // The trimming loop drops one character at a time until the width of the trimmed text,
            // plus the label text, plus the icon width, no longer exceeds the width of the
            // untrimmed collapsed text. Example: collapsed text of 300 px with label and icon
            // adding 60 px loses characters until the text is at most about 240 px.
            float len_text = getPaint().measureText(collapseText);
            float len_image = getPaint().measureText(collapseText + SPAN_TO_EXPAND) + getToExpandImageWidth();
            while (len_image > len_text) { //截去最后一个字符，判断是否能放下图标
                int endIndex = collapseText.length() - 1;
                // An empty string cannot be trimmed further, so the loop stops and the label is
                // appended to nothing.
                if (endIndex == -1) { // 特别少的情况
                    break;
                }
                collapseText = collapseText.substring(0, endIndex);
                len_image = getPaint().measureText(collapseText + SPAN_TO_EXPAND) + getToExpandImageWidth();
            }
        } else {
            collapseText = originText;
        }
        setText(collapseText);
        if (needCollapse) {
            // append keeps the label's spans, so the icon renders; setText above received only the
            // plain string.
            append(SPAN_TO_EXPAND);
        }
        // Lets any ClickableSpan inside a supplied label receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void setExpandText() {
        // Text that already fits is shown whole with no label, and mIsExpanding is unchanged.
        if (mOriginTextLines <= mMaxLines) {
            setText(originText);
            return;
        }
        mIsExpanding = true;
        setMaxLines(Integer.MAX_VALUE);
        Layout workingLayout = createWorkingLayout(originText);
        int line_count = workingLayout.getLineCount();
        // If adding the close label adds a line, a line break is inserted first so the label
        // starts on a fresh line instead of wrapping partway.
        workingLayout = createWorkingLayout(originText + SPAN_TO_CLOSE);
        if (workingLayout.getLineCount() > line_count) {
            setText(originText + "\n");
        } else {
            setText(originText);
        }

        append(SPAN_TO_CLOSE);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Line counts depend on both the current paint and mWidth, so they shift when the text size or
     * the width changes.
     */
    private Layout createWorkingLayout(String workingText) {
        return StaticLayout.Builder.obtain(workingText, 0, workingText.length(), getPaint(), mWidth)
                .build();
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // Every request is turned into false, so the view is never long-clickable, including from
        // XML.
        super.setLongClickable(false);//不允许长按复制
    }

    /**
     * Replaces each space with char 12288 and adds 65248 to every other char below 127, leaving
     * line feeds untouched. Example: 'A' (65) becomes 65313.
     */
    private static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if ('\n' != c[i]) {
                if (' ' == c[i]) {
                    c[i] = (char) 12288;
                } else if (c[i] < 127) {
                    c[i] = (char) (c[i] + 65248);
                }
            }
        }
        return new String(c);
    }

    /**
     * The reverse mapping: char 12288 becomes a space, and chars from 65281 to 65374 are shifted
     * down by 65248, so 65313 becomes 'A'. All other chars are kept.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Lets a caller supply its own labels. The image widths used when trimming change only through
     * the default builders or the public setters.
     */
    public interface CreateAppenderListener {
        SpannableString getDefaultToExpandSpannableString();

        SpannableString getDefaultToCloseSpannableString();
    }
}
