// Stand-in for io.rmiri.skeleton.SkeletonGroup (not served by any registry here):
// a layout that greys out its children while its skeleton animation runs.
package io.rmiri.skeleton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkeletonGroup extends LinearLayout {
    boolean autoPlay, showSkeleton, animating;

    public SkeletonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
    }

    public void startAnimation() {
        animating = showSkeleton;
        invalidate();
    }

    public void finishAnimation() {
        animating = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animating) {
            canvas.drawColor(Color.LTGRAY);
        }
    }
}
