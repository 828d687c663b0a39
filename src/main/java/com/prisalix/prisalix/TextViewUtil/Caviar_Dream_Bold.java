/*
 * Text view in the bold Caviar Dreams font. Each constructor sets the typeface once the superclass
 * has applied the layout attributes, so any layout typeface is replaced.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisalix.prisalix.FontUtil.Font;

/**
 * This class is used to set font in Text.
 */

public class Caviar_Dream_Bold extends AppCompatTextView {

    public Caviar_Dream_Bold(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Caviar_Dream_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Caviar_Dream_Bold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Public, so other code can reapply the font later. Each call asks Font to read the asset
     * again.
     */
    public void settingTypeface(Context context) {
        setTypeface(Font.caviar_dream_bold(context));
    }
}
