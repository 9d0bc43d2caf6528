/*
 * Draws a rotating tick dial for shutter selection and maps its rotation angle to a 0-to-1
 * progress for the callback. rotate clamps and stores angle, drawExtras lays out ticks 3 degrees
 * apart starting from that angle, and onValueChanged turns the same angle back into a value.
 * exposureMode picks the scale: one tick per entry from buildShutterSpeeds, or a fixed 24-tick
 * scale.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import app.view2.DialView;
import app.shutter.ShutterSpeedTable;

import java.util.ArrayList;

public class SSSemicircleView extends DialView {
    public boolean exposureMode = false;
    /**
     * minExposure and maxExposure only set the text of the first and last labels; onValueChanged
     * takes its range from ShutterSpeedTable or a fixed 8 to 2000.
     */
    public long minExposure = 8;
    public long maxExposure = 2000;

    public SSSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Pressing reports onDragEnd and releasing reports onReset to the callback, each only if a
     * callback is set.
     */
    @Override
    public final void onPressStart() {
        if (callback != null) {
            callback.onDragEnd();
        }
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        canvas.save();
        // Rotating by angle first, then by 3 degrees after each tick, places tick i at angle + 3i;
        // the restore at the end undoes all of these rotations.
        canvas.rotate(angle, centerX, radius);
        if (exposureMode) {
            ArrayList<Long> shutterSpeeds = ShutterSpeedTable.INSTANCE.buildShutterSpeeds();
            for (int i = 0; i < shutterSpeeds.size(); i++) {
                // tickAlpha gives each tick's fade from the angle, the 3-degree step,
                // progressDegrees and the index.
                float baseLineAlpha = tickAlpha(angle, 3, progressDegrees, i);

                float every = 3.0f;
                if ((i % 5) == 0) {
                    circlePaint.setColor(Color.WHITE);
                } else {
                    circlePaint.setColor(0x9A9A9A);
                }
                String text = "";
                // Text is highlighted only when its tick is within 0.2 degrees of the unrotated
                // spot: with angle -6, tick 2 gives |-6 + 6| = 0.
                if (Math.abs(angle + (i * every)) < 0.2f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }

                // Only the first and last ticks carry text; the others draw an empty string.
                if (i == 0) {
                    text = ShutterSpeedTable.INSTANCE.formatShutterSpeed(minExposure);
                } else if (i == shutterSpeeds.size() - 1) {
                    text = ShutterSpeedTable.INSTANCE.formatShutterSpeed(maxExposure);
                }

                int textWidth = measureText(textPaint, text);
                textPaint.setTextSize(DensityUtils.dpToPx(12));
                canvas.drawText(
                        text, 0, text.length(),
                        centerX - textWidth / 2.0f, handleSize,
                        textPaint
                );

                textPaint.setAlpha((int) (255 * baseLineAlpha));
                circlePaint.setAlpha((int) (255 * baseLineAlpha));
                canvas.drawText(
                        text, 0, text.length(),
                        centerX - textWidth / 2.0f, handleSize,
                        textPaint
                );

                // base line
                canvas.drawLine(
                        centerX, tickSize,
                        centerX, tickSize + labelSize,
                        circlePaint
                );
                canvas.rotate(every, centerX, radius);
            }
        } else {
            // 24 ticks at 3 degrees span 23 × 3 = 69 degrees, the limit that rotate clamps to and
            // onValueChanged divides by.
            for (int i = 0; i <= 23; i++) {
                float baseLineAlpha = tickAlpha(angle, 3, progressDegrees, i);
                float every = 3.0f;
                if (ShutterSpeedTable.labels.containsKey(i)) {
                    circlePaint.setColor(Color.WHITE);
                    if (Math.abs(angle + (i * every)) < 0.2f) {
                        textPaint.setColor(0xEEA135);
                    } else {
                        textPaint.setColor(0xFFFFFF);

                    }
                    String text = ShutterSpeedTable.labels.get(i);
                    if (text == null) {
                        text = "";
                    }
                    int textWidth = measureText(textPaint, text);
                    textPaint.setAlpha((int) (255 * baseLineAlpha));
                    canvas.drawText(
                            text, 0, text.length(),
                            centerX - textWidth / 2.0f, handleSize,
                            textPaint
                    );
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
        }
        canvas.restore();
    }

    @Override
    public final void onValueChanged() {

        if (exposureMode) {
            // The index is -angle / 3 truncated, so angle -7.5 gives 2; when rotate has clamped
            // angle in exposure mode, the index stays inside the list.
            int index = (int) (-angle / 3f);
            ArrayList<Long> shutterSpeeds = ShutterSpeedTable.INSTANCE.buildShutterSpeeds();
            long shutterSpeed = shutterSpeeds.get(index);
            long min, max;
            if (ShutterSpeedTable.useCache) {
                min = ShutterSpeedTable.minExposureNs;
                max = ShutterSpeedTable.maxExposureNs;
            } else {
                min = 8;
                max = 2000;
            }

            // Position of the speed within the range: with 8 to 2000, a speed of 1004 gives 996 /
            // 1992 = 0.5.
            float progress = (shutterSpeed - min) * 1.0f / (max - min);
            callback.onAngleChanged(progress);
        } else {
            // Share of the 69-degree span: angle -34.5 gives 0.5.
            float progress = -angle / 69;
            callback.onAngleChanged(progress);
        }
    }

    @Override
    public final void rotate(float angle) {
        Log.e("TAG", "onRotate000: " + angle);
        if (angle > 0) {
            angle = 0;
        }
        Log.e("TAG", "onRotate111: " + angle);
        if (exposureMode) {
            // The lower limit puts the last tick at the unrotated spot: with 20 speeds it is -(19
            // × 3) = -57.
            if (angle < -(ShutterSpeedTable.INSTANCE.buildShutterSpeeds().size() - 1) * 3f) {
                angle = -(ShutterSpeedTable.INSTANCE.buildShutterSpeeds().size() - 1) * 3f;
            }
        } else if (angle < -69) {
            angle = -69;
        }

        Log.e("TAG", "onRotate222: " + angle);

        Log.e("TAG", "onRotate333: " + ShutterSpeedTable.INSTANCE.buildShutterSpeeds().size());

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
