/*
 * Draws a zoom dial whose ticks, 2 degrees apart, run from minZoom to maxZoom in steps of 0.2,
 * labels every fifth tick with its zoom value, and reports rotation as a 0-to-1 progress.
 * tickCount is recomputed in drawExtras and then read by rotate and onValueChanged, so they use
 * the range from the latest draw.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import app.view2.DialView;

public class ZoomSemicircleView extends DialView {
    /**
     * Is 0 until a draw or a direct assignment sets it; while 0, rotate clamps angle to 0 and
     * progress reports 0.
     */
    public int tickCount;
    public float maxZoom;
    public float minZoom;

    public ZoomSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onPressStart() {
        if (callback != null) {
            callback.onDragEnd();
        }
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, centerX, radius);
        // Five ticks per zoom unit, truncated: minZoom 1 and maxZoom 3 give 10, so ticks 0 to 10
        // are drawn.
        tickCount = (int) ((maxZoom - minZoom) * 5);
        for (int i = 0; i <= tickCount; i++) {
            float baseLineAlpha = tickAlpha(angle, 2, progressDegrees, i);
            float every = 2.0f;
            if ((i % 5) == 0) {
                circlePaint.setColor(Color.WHITE);

                // Highlight applies only within 0.01 degrees of the unrotated position.
                if (Math.abs(angle + i * every) < 0.01f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }

                // Linear value at tick i: with range 1 to 3 and 10 ticks, tick 5 gives 2 × 5 / 10
                // + 1 = 2.0.
                float v = tickCount == 0 ? minZoom : (maxZoom - minZoom) * 1.0f * i / tickCount + minZoom;
                String text = String.valueOf(v);
                textPaint.setTextSize(DensityUtils.dpToPx(12));
                int textWidth = measureText(textPaint, text);

                // The label's height places the 10dp caption that is drawn under the first tick's
                // label.
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                int textHeight = rect.height();

                textPaint.setAlpha((int) (255 * baseLineAlpha));
                textPaint.setTextSize(DensityUtils.dpToPx(12));
                canvas.drawText(
                        text, 0, text.length(),
                        centerX - textWidth / 2f, handleSize,
                        textPaint
                );

                if (i == 0) {
                    text = "26mm";

                    textPaint.setTextSize(DensityUtils.dpToPx(10));
                    textWidth = measureText(textPaint, text);
                    canvas.drawText(
                            text, 0, text.length(),
                            centerX - textWidth / 2f, handleSize + textHeight + DensityUtils.dpToPx(5),
                            textPaint
                    );
                }

            } else {
                circlePaint.setColor(0x9A9A9A);
            }

            circlePaint.setAlpha((int) (255 * baseLineAlpha));
            // base line
            canvas.drawLine(
                    centerX, tickSize,
                    centerX, tickSize + labelSize,
                    circlePaint
            );
            canvas.rotate(every, centerX, radius);
        }
        canvas.restore();
    }

    @Override
    public final void onValueChanged() {
        if (callback != null) {
            // Progress is the share of the tickCount × 2 degree span: 10 ticks and angle -10 give
            // 0.5.
            callback.onAngleChanged(tickCount == 0 ? 0f : -angle / (tickCount * 2));
        }
    }

    @Override
    public final void rotate(float angle) {
        if (angle > 0) {
            angle = 0;
        }

        // Clamped so that at most the last tick reaches the unrotated spot, which is -20 degrees
        // for 10 ticks.
        if (angle < -(tickCount * 2)) {
            angle = -(tickCount * 2);
        }
        this.angle = angle;
        invalidate();
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) {
            callback.onReset();
        }
    }
}
