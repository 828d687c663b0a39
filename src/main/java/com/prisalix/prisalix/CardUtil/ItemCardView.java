/*
 * Card view that takes its background color from the layout. The two-argument constructor reads
 * the first CardItem attribute as a color string, recycles the attribute array, and then calls
 * setBackground. The other constructors leave itemColor unset.
 */
package com.prisalix.prisalix.CardUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.prisalix.prisalix.R;

/**
 * CardView whose background color is read from a layout attribute.
 */

public class ItemCardView extends CardView {
    String itemColor;
    TypedArray ta;
    public ItemCardView(Context context){
        super(context);
    }
    public ItemCardView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        ta = context.obtainStyledAttributes(attributeSet, R.styleable.CardItem);
        itemColor = ta.getString(0);
        ta.recycle();
        setBackground();
    }

    public ItemCardView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything it cannot parse.
     */
    public void setBackground(){
        setCardBackgroundColor(Color.parseColor(itemColor));
    }
}
