/*
 * A ConstraintLayout that can clip its whole drawing, background and children included, to a
 * polygon built from fractions of its measured size. setClipCorners builds the path and turns
 * clipping on, and draw applies the path before calling super.draw. setNeedClip switches clipping
 * without rebuilding the path.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 可按比例裁剪为多边形区域的 ConstraintLayout
 */
public class ClipConstraintLayout extends ConstraintLayout {

    public final Path clipPath;
    public boolean needClip;

    public ClipConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.clipPath = new Path();
        this.needClip = false;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        long l = System.currentTimeMillis();
        if (needClip) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }

    /**
     * @param topLX    左边为 1 时底边终点的宽度比例
     * @param leftLY   左边终点的高度比例
     * @param rightLY  为 1 时沿右边裁剪，否则为顶边终点的宽度比例
     * @param bottomLX 右边终点的高度比例
     */
    public final void setClipCorners(float topLX, float leftLY, float rightLY, float bottomLX) {
        needClip = true;
        clipPath.reset();
        // The measured size is read here, so call this after measurement; if both sizes are zero,
        // every point collapses to the origin.
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        clipPath.moveTo(0, 0);
        // The compare to 1 is an exact float test. For example, width 100, height 200, leftLY 0.5
        // and rightLY 0.3 give the triangle (0,0), (0,100), (30,0).
        if (leftLY == 1) {
            clipPath.lineTo(0, measuredHeight);
            clipPath.lineTo(topLX * measuredWidth, measuredHeight);
        } else {
            clipPath.lineTo(0, leftLY * measuredHeight);
        }

        if (rightLY == 1) {
            clipPath.lineTo(measuredWidth, bottomLX * measuredHeight);
            clipPath.lineTo(measuredWidth, 0);
        } else {
            clipPath.lineTo(rightLY * measuredWidth, 0);
        }
        clipPath.lineTo(0, 0);
        invalidate();
    }

    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
        invalidate();
    }
}
