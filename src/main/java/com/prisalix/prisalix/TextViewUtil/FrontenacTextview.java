/*
 * Text view in the Frontenac font, bold or regular. The constructors that take attributes read a
 * boolean from the FontSelection styleable (index 0, default false) into isBold before calling
 * settingTypeface. The context-only constructor skips that read, so isBold keeps its initial false
 * and the font is regular.
 */
package com.prisalix.prisalix.TextViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.prisalix.prisalix.FontUtil.Font;
import com.prisalix.prisalix.R;

/**
 * This class is used to set custom fonts.
 */

public class FrontenacTextview extends AppCompatTextView {
    TypedArray ta;
    boolean isBold = false;
    public FrontenacTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public FrontenacTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typed array is recycled right after its one read and must not be used afterwards.
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    public FrontenacTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ta = context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold = ta.getBoolean(0, false);
        ta.recycle();
        settingTypeface(context);
    }

    /**
     * Reads isBold at call time. Changing isBold and calling this again switches the weight. If
     * bold is true the bold asset is used, otherwise the regular one.
     */
    public void settingTypeface(Context context) {
        if (isBold){
            setTypeface(Font.frontenac_bold_font(context));
        }else{
            setTypeface(Font.frontenac_regular_font(context));
        }

    }
}
