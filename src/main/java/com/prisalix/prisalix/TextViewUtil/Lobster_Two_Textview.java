/*
 * Text view in the Lobster Two font. Each constructor calls settingTypeface after super(), so the
 * asset font replaces any typeface from the layout attributes.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisalix.prisalix.FontUtil.Font;

/**
 * This class is used to set custom font in the TextView
 */

public class Lobster_Two_Textview extends AppCompatTextView {

    public Lobster_Two_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Lobster_Two_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Lobster_Two_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Public, so the font can be reapplied after other code calls setTypeface. It loads through
     * Font.lobster_two_regular.
     */
    public void settingTypeface(Context context) {
        setTypeface(Font.lobster_two_regular(context));
    }
}
