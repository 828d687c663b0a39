/*
 * Text view in the FaberSansPro font. Each constructor applies the font after super(), so it
 * overrides any typeface that came from the XML attributes.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisalix.prisalix.FontUtil.Font;

/**
 * This class is used to set font in TextView.
 */

public class FaberSansProTextview extends AppCompatTextView {
    public FaberSansProTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public FaberSansProTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public FaberSansProTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Calls Font.fabersanspro_font, which reads the fabersanspro_normal path. Calling it again
     * later restores the font.
     */
    public void settingTypeface(Context context) {
        setTypeface(Font.fabersanspro_font(context));
    }
}
