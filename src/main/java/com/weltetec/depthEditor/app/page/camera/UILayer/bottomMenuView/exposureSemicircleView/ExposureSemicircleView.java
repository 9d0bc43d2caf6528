/*
 * A dial for exposure. rotate keeps the inherited angle between -128 and 0. drawExtras paints 33
 * ticks four degrees apart, turned by that angle, and labels every fourth one. onValueChanged
 * reports the angle to the callback as a fraction from 0 to 1. Press start and press end are
 * passed to the callback as onDragEnd and onReset.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import app.view2.DialView;

public class ExposureSemicircleView extends DialView {
    public final String[] labels = new String[]{"-4", "-3", "-2", "-1", "0", "1", "2", "3", "4"};

    public ExposureSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onPressStart() {
        if (callback != null) callback.onDragEnd();
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        final int count = 32;
        canvas.save();
        // Rotating by angle first and then 4 degrees after each tick places tick i at angle + 4i
        // around the point (centerX, radius).
        canvas.rotate(angle, centerX, radius);
        for (int i = 0; i <= count; i++) {
            float alpha = tickAlpha(angle, 4, progressDegrees, i);
            // Ticks 0 to 32 are labelled at every fourth one, so i / 4 runs 0 to 8 across the nine
            // labels.
            if (i % 4 == 0) {
                circlePaint.setColor(Color.WHITE);

                float absX = Math.abs(angle + 4 * i);
                // Only the tick sitting at zero after rotation is highlighted, e.g. tick 16,
                // labelled 0, when angle is -64. The setAlpha call below gives the 24-bit colour
                // its alpha.
                if (absX < 0.2f) textPaint.setColor(0xEEA135);
                else textPaint.setColor(0xFFFFFF);

                final String num = labels[i / 4];
                int textWidth = measureText(textPaint, num);
                textPaint.setAlpha((int) (alpha * 255));
                textPaint.setTextSize(DensityUtils.dp2px(12F));
                canvas.drawText(num, 0, num.length(), centerX - textWidth / 2F, handleSize, textPaint);
            } else {
                circlePaint.setColor(0x9A9A9A);
            }
            circlePaint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickSize, centerX, tickSize + labelSize, circlePaint);
            canvas.rotate(4, centerX, radius);
        }
        canvas.restore();
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) callback.onReset();
    }

    @Override
    public final void onValueChanged() {
        // Example: angle -64 sends 0.5, which is the tick labelled 0 in the middle of the range.
        if (callback != null) callback.onAngleChanged(-angle / 128F);
    }

    @Override
    public final void rotate(float angle) {
        if (angle > 0) angle = 0;
        float minAngle = -128;
        // -128 is 32 steps of 4 degrees, which puts the last tick at zero.
        if (angle < minAngle) angle = minAngle;
        this.angle = angle;
        invalidate();
    }
}
