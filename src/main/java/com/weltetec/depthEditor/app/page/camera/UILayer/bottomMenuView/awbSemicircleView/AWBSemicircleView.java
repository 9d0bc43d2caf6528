/*
 * A white balance dial built on DialView. It draws 22 ticks 5 degrees apart, labels every third
 * one, and draws a color gradient arc over the same 105 degrees. rotate keeps the dial angle
 * between -105 and 0, and onValueChanged turns it into a 0 to 1 progress that ColorTempTransform
 * maps to the value handed to the callback.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView;

import app.context.ScreenUtil;

import tracking.ColorTempTransform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import app.view2.DialView;

public class AWBSemicircleView extends DialView {
    public final int totalTicks = 21;
    public final int ticksPerLabel = 3;
    public final float tickSpacing = 5f;
    public final String[] labels = {"10000", "8000", "6500", "4800", "4000", "3200", "2500", "2000"};

    public static final int[] sweepColors = new int[]{
            Color.parseColor("#FF2319"),
            Color.parseColor("#FFF126"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#41F3FF"),
            Color.parseColor("#14AFFF"),
            Color.parseColor("#00A05A")};
    public final float[] gradientStops = new float[]{0, 0.2f, 0.4f, 0.6f, 0.8f, 1f};
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public AWBSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // SweepGradient stops are fractions of a full turn, so each one is scaled by 105/360,
        // about 0.29; the 0.2 stop becomes about 0.058, or 21 degrees, which squeezes all six
        // colors into the arc.
        float total = totalTicks * tickSpacing;
        float scale = total / 360f;
        for (int i = 0; i < gradientStops.length; i++) {
            gradientStops[i] *= scale;
        }
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        canvas.save();
        // The canvas turns by the dial angle about (centerX, radius), then by one tick spacing
        // after each tick, so every tick is drawn as the same vertical line at centerX.
        canvas.rotate(angle, centerX, radius);
        for (int i = 0; i <= totalTicks; i++) {
            float alpha = DialView.tickAlpha(angle, tickSpacing, progressDegrees, i);
            // Ticks 0, 3 and so on up to 21 carry labels, which maps exactly onto the 8 labels
            // through i / 3.
            if (i % ticksPerLabel == 0) {
                circlePaint.setColor(Color.WHITE);
                // A label is orange only when its tick sits at the top: with angle -15, tick 3
                // gives a difference of 0.
                float diff = Math.abs(angle + i * tickSpacing);
                if (diff < 0.2f) {
                    textPaint.setColor(Color.parseColor("#EEA135"));
                } else {
                    textPaint.setColor(Color.WHITE);
                }
                String label = labels[i / ticksPerLabel];
                float textW = measureText(textPaint, label);
                textPaint.setAlpha((int) (255 * alpha));
                textPaint.setTextSize(ScreenUtil.dpToPx(12));
                canvas.drawText(label, 0, label.length(), centerX - textW / 2, handleSize, textPaint);
            }
            circlePaint.setAlpha((int) (255 * alpha));
            canvas.drawLine(centerX, tickSize, centerX, tickSize + labelSize, circlePaint);
            canvas.rotate(tickSpacing, centerX, radius);
        }
        canvas.restore();

        canvas.save();
        // drawArc and SweepGradient both start at the 3 o'clock direction; turning an extra -90
        // degrees moves that start to the top, where tick 0 is drawn, so the arc and its colors
        // line up with the ticks.
        canvas.rotate(angle - 90, centerX, radius);
        // 绘制一个颜色渐变的圆弧 从0 开始画tickSpacing*totalTicks角度
        arcRect.set(-(radius - ScreenUtil.getScreenWidth() / 2f - ScreenUtil.dpToPx(10)), ScreenUtil.dpToPx(10), radius + ScreenUtil.getScreenWidth() - ScreenUtil.getScreenWidth() / 2f - ScreenUtil.dpToPx(10), 2 * (radius - ScreenUtil.dpToPx(10)) + ScreenUtil.dpToPx(10));

        SweepGradient sg = new SweepGradient(centerX, radius, sweepColors, gradientStops);
        arcPaint.setShader(sg);
        arcPaint.setStyle(Paint.Style.STROKE);

        arcPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        float sweepAngle = tickSpacing * totalTicks;
        canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
        canvas.restore();
    }

    @Override
    public final void onValueChanged() {
        if (callback != null) {
            // With angle clamped to [-105, 0], progress runs from 0 to 1; angle -52.5 gives 0.5.
            float k = (-angle / (totalTicks * tickSpacing));
            float curve = ColorTempTransform.fromProgress(k);
            callback.onAngleChanged(curve);
        }
    }

    @Override
    public final void onPressStart() {
        if (callback != null) {
            callback.onDragEnd();
        }
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public final void rotate(float angle) {
        // Positive angles become 0, so an input of 10 yields 0 and an input of -120 yields -105.
        if (angle > 0) {
            angle = 0;
        }
        // cannot be less than -(totalTicks * tickSpacing)
        if (angle < -(totalTicks * tickSpacing)) {
            angle = -(totalTicks * tickSpacing);
        }
        this.angle = angle;
        invalidate();
    }
}
