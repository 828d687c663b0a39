/*
 * Text view in the Time Burner font in bold or regular weight. The constructors that take
 * attributes read a boolean from the FontSelection styleable (index 0, default false) into isBold,
 * then call settingTypeface. The context-only constructor leaves isBold false, so it always gets
 * the regular weight.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisalix.prisalix.FontUtil.Font;
import com.prisalix.prisalix.R;

/**
 * This class is used to load custom font.
 */

public class TimeBurner_Textview extends AppCompatTextView {
    TypedArray ta;
    boolean isBold = false;

    public TimeBurner_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public TimeBurner_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    public TimeBurner_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    /**
     * Checks isBold when called, so setting isBold and calling this again switches between the two
     * assets.
     */
    public void settingTypeface(Context context) {
        if (isBold) {
            setTypeface(Font.time_burner_bold_font(context));
        } else {
            setTypeface(Font.time_burner_regular_font(context));
        }
    }
}
