package com.prisalix.prisalix.ImageViewUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView of a button whose icon is a placeholder shape: it writes its content description
 * over the shape, so the button says what it does.
 */

public class LabelImageView extends AppCompatImageView {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float textSize;

    public LabelImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The size is in scaled pixels, so it follows the user's font scale as well as the
        // density.
        textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            String word = getContentDescription().toString();
            // Resets to the full size before measuring. Otherwise the size shrunk on the previous
            // draw would be the base, and a word could only ever get smaller.
            paint.setTextSize(textSize);
            // Caps the text so it spans at most 90% of the view's width, and never grows it past
            // 12sp. For example, a word 200px wide at 12sp in a 100px view gets 12sp × 90 / 200,
            // about 5.4sp. An empty description measures 0, so the ratio is infinite and the min
            // keeps 12sp.
            paint.setTextSize(Math.min(textSize, textSize * getWidth() * 0.9f / paint.measureText(word)));
            // ascent() is negative, so this baseline puts the middle of the glyphs at the middle
            // of the view.
            float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
            // white letters edged in black read on a shape of any colour
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawText(word, getWidth() / 2f, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawText(word, getWidth() / 2f, y, paint);
        }
    }
}
