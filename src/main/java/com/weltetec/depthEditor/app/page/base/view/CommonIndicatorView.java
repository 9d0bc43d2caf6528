/*
 * Draws a row of pointCount dots, with the dot at currentIndex in white and the rest in black;
 * advance moves that highlight one step and wraps back to the first dot.
 */
package com.weltetec.depthEditor.app.page.base.view;

import depth.util.DepthUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CommonIndicatorView extends View {

    public final float dotRadius = DepthUtils.dpToPx(1.5f);

    public final Paint paint = new Paint();

    public int pointCount;
    public int currentIndex;

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setStrokeWidth(DepthUtils.dpToPx(1.5f));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * pointCount must be positive before this is called, because the modulo by zero throws; with 3
     * dots, index 2 advances to 0.
     */
    public final void advance() {
        currentIndex = (currentIndex + 1) % pointCount;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < pointCount; i++) {
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                paint.setColor(Color.parseColor("#000000"));
            }
            float centerX = DepthUtils.dpToPx(5) * i + DepthUtils.dpToPx(3);
            float centerY = DepthUtils.dpToPx(5);
            canvas.drawCircle(centerX, centerY, dotRadius, paint);
        }
    }
}
