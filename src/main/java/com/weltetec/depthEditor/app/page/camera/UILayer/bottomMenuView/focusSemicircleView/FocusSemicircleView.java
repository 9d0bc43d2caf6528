/*
 * A focus dial of 31 ticks 2.5 degrees apart, with a label on every tenth tick: an auto entry
 * followed by 0.0, 0.5 and 1.0. rotate keeps the inherited angle between -75 and 0, and drawExtras
 * draws the ticks turned by it. onValueChanged maps the angle so that the 0.0 tick reports 0 and
 * the 1.0 tick reports 1. Press start and press end go to the callback as onDragEnd and onReset.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.weltetec.depthEditor.R;

import app.view2.DialView;

public class FocusSemicircleView extends DialView {
    public final int majorTickCount = 30;
    public final int centerTickIndex = 10;
    public final int tickStepsPerLabel = 10;
    public final float tickSpacing = 2.5f;
    public final String[] labels = new String[]{"AUTO", "0.0", "0.5", "1.0"};

    public FocusSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The first label is replaced by a localized string. The array belongs to this instance,
        // so other views are unaffected.
        labels[0] = context.getString(R.string.default_val_auto);
    }

    @Override
    public final void onPressStart() {
        if (callback != null) callback.onDragEnd();
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, centerX, radius);
        for (int i = 0; i <= majorTickCount; i++) {
            float alpha = tickAlpha(angle, tickSpacing, progressDegrees, i);
            // i / tickStepsPerLabel gives 0 to 3 at ticks 0, 10, 20 and 30, one index per label.
            if (i % tickStepsPerLabel == 0) {
                circlePaint.setColor(Color.WHITE);

                // The label whose tick sits at zero after rotation is highlighted, i.e. when angle
                // is near -2.5i. The setAlpha call below gives the 24-bit colour its alpha.
                float absX = Math.abs(angle + tickSpacing * i);
                if (absX < 0.2f) textPaint.setColor(0xEEA135);
                else textPaint.setColor(0xFFFFFF);

                final String num = labels[i / tickStepsPerLabel];
                int textWidth = measureText(textPaint, num);
                textPaint.setAlpha((int) (alpha * 255));
                textPaint.setTextSize(DensityUtils.dp2px(12F));
                canvas.drawText(num, 0, num.length(), centerX - textWidth / 2F, handleSize, textPaint);
            } else {
                circlePaint.setColor(0x9A9A9A);
            }
            circlePaint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickSize, centerX, tickSize + labelSize, circlePaint);
            canvas.rotate(tickSpacing, centerX, radius);
        }
        canvas.restore();
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) callback.onReset();
    }

    @Override
    public final void onValueChanged() {
        if (callback != null)
            callback.onAngleChanged(-(angle + centerTickIndex * tickSpacing) / ((majorTickCount - centerTickIndex) * tickSpacing));
    }

    @Override
    public final void rotate(float angle) {
        if (angle > 0) angle = 0;
        // 30 × 2.5 = 75 degrees, which brings the last tick to zero.
        float minAngle = -(majorTickCount * tickSpacing);
        if (angle < minAngle) angle = minAngle;
        this.angle = angle;
        invalidate();
    }
}
