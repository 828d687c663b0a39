/*
 * Text view in the Time Burner font that shows its text as HTML with tappable links. The
 * constructors that take attributes set isBold from the FontSelection boolean at index 0, default
 * false, then apply the matching weight. Every text update passes through the setText override,
 * which parses the markup and turns on link handling.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisalix.prisalix.FontUtil.Font;
import com.prisalix.prisalix.R;

/**
 * This class is used to show text as HTML with clickable links.
 */

public class TimeBurnerHtml_Textview extends AppCompatTextView {
    TypedArray ta;
    boolean isBold = false;

    public TimeBurnerHtml_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public TimeBurnerHtml_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the bold flag before settingTypeface runs, because settingTypeface checks isBold
        // when it is called. The array is recycled immediately after the read.
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    public TimeBurnerHtml_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    /**
     * Html.fromHtml turns the markup into styled spans, so "<b>Hi</b>" shows a bold "Hi". The
     * movement method is set on every call so links in the spanned text respond to taps.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(Html.fromHtml(text.toString()), type);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void settingTypeface(Context context) {
        if (isBold) {
            setTypeface(Font.time_burner_bold_font(context));
        } else {
            setTypeface(Font.time_burner_regular_font(context));
        }
    }
}
