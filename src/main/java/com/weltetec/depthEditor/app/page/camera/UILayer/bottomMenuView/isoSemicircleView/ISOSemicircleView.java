/*
 * An ISO dial of 26 ticks three degrees apart. Its two ends are labelled with the preset extremes
 * or, in custom mode, with customMinIso and customMaxIso. rotate clamps the inherited angle to
 * between -75 and 0, exactly the 25 gaps, and onValueChanged reports it as 0 to 1. Every fifth
 * tick is drawn white, but only ticks 0 and 25 get text.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView;

import app.context.ScreenUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import app.view2.DialView;

public class ISOSemicircleView extends DialView {
    /**
     * When true, the end labels show the two custom values instead of the first and last
     * isoLabels.
     */
    public boolean customMode = false;
    public int customMaxIso = 3200;
    public int customMinIso = 50;
    /**
     * Only the first and last entries are drawn as text. Every entry is still used to measure
     * label width at its own major tick.
     */
    public final String[] isoLabels = new String[]{"50", "100", "200", "500", "1000", "3200"};

    public ISOSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onPressStart() {
        if (callback != null) callback.onDragEnd();
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        final int count = 25;
        canvas.save();
        canvas.rotate(angle, centerX, radius);
        for (int i = 0; i <= count; i++) {
            float alpha = tickAlpha(angle, 3, progressDegrees, i);
            if (i % 5 == 0) {
                circlePaint.setColor(Color.WHITE);

                float absX = Math.abs(angle + 3 * i);
                if (absX < 0.2f) textPaint.setColor(0xEEA135);
                else textPaint.setColor(0xFFFFFF);

                final String num;
                final String isoLabel = isoLabels[i / 5];
                // The width comes from the preset label even when a custom value or empty text is
                // drawn, so custom end labels are centred by the preset label's width.
                final int isoLabelWidth = measureText(textPaint, isoLabel);
                textPaint.setAlpha((int) (alpha * 255));
                // only the two ends of the dial are labelled
                if (!customMode) {
                    if (i == 0) {
                        num = isoLabels[0];
                    } else if (i == count) {
                        num = isoLabels[isoLabels.length - 1];
                    } else {
                        num = "";
                    }
                } else {
                    if (i == 0) {
                        num = String.valueOf(customMinIso);
                    } else if (i == count) {
                        num = String.valueOf(customMaxIso);
                    } else {
                        num = "";
                    }
                }
                textPaint.setTextSize(ScreenUtil.dpToPx(12F));
                // Major ticks in between draw an empty string, so they show a white line with no
                // text.
                canvas.drawText(num, 0, num.length(), centerX - isoLabelWidth / 2F, handleSize, textPaint);
            } else {
                circlePaint.setColor(0x9A9A9A);
            }
            circlePaint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickSize, centerX, tickSize + labelSize, circlePaint);
            canvas.rotate(3, centerX, radius);
        }
        canvas.restore();
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) callback.onReset();
    }

    @Override
    public final void onValueChanged() {
        // Example: angle -37.5 sends 0.5, halfway between the two labelled ends.
        if (callback != null) callback.onAngleChanged(-angle / 75F);
    }

    @Override
    public final void rotate(float angle) {
        if (angle > 0) angle = 0;
        // 75 is 25 steps of 3 degrees, which brings tick 25 to zero.
        float minAngle = -75f;
        if (angle < minAngle) angle = minAngle;
        this.angle = angle;
        invalidate();
    }
}
