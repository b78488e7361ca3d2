/*
 * A row holding a title and a tip TextView taken from a layout, whose text, color and size come
 * from XML attributes. The one- and two-argument constructors chain to the three-argument one.
 * That constructor inflates the layout, reads the attributes, applies them through setTitle and
 * setTip, and then adds the inflated row as the child.
 */
package com.norsadex.palm.meow.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsadex.palm.meow.lib_base.R;

public class HorizontalItemView extends FrameLayout {

    private TextView tv_title;
    private TextView tv_tip;

    public HorizontalItemView(Context context) {
        this(context, null);
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with no parent means the root's layout_ attributes are not applied; addView at
        // the end attaches the row with this FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_include, null);
        tv_title = view.findViewById(R.id.tvProfileTitle);
        tv_tip = view.findViewById(R.id.tvGoSetting);
        // 集合获取自定义属性
        TypedArray t = context.obtainStyledAttributes(attrs, com.norsadex.palm.meow.res.R.styleable.HorizontalItemView);
        // A missing attribute yields a null string, which a TextView shows as empty, a size of 14
        // or a resource color. With the null attrs from the one-argument constructor, every value
        // takes its default.
        String title = t.getString(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_perTitle);
        int titleColor = t.getColor(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_pertTitleColor,
                getResources().getColor(com.norsadex.palm.meow.res.R.color.color_333333));
        float titleSize = t.getFloat(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_pertTitleSize, 14);
        String endTitle = t.getString(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_endTitle);
        int endTitleColor = t.getColor(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_endTitleColor,
                getResources().getColor(com.norsadex.palm.meow.res.R.color.color_ffa4a7ae));
        float endTitleSize = t.getFloat(com.norsadex.palm.meow.res.R.styleable.HorizontalItemView_endTitleSize, 14);
        // Recycling must come after the last read, because the TypedArray cannot be used once
        // returned.
        t.recycle();
        setTitle(title, titleColor, titleSize);
        setTip(endTitle, endTitleColor, endTitleSize);
        addView(view);
    }

    /**
     * The size is taken as sp, so the default 14 becomes 14sp scaled by the user's font setting.
     */
    public void setTip(String str, int color, float size) {
        tv_tip.setText(str);
        tv_tip.setTextColor(color);
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Changes only the tip's text and keeps its color and size.
     */
    public void setTipTitle(String title) {
        tv_tip.setText(title);
    }

    public void setTitle(String str, int color, float size) {
        tv_title.setText(str);
        tv_title.setTextColor(color);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
