/*
 * Draws a round progress ring: a translucent white full circle as the track, with an opaque white,
 * round-capped arc over it. The setters store their value and invalidate, and onDraw works out the
 * oval from the view's current size on every draw.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a progress arc over it, clockwise from the top; the arc's share of the full circle
 * is the sweep ratio, 0 to 1.
 */
public class CommonCircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float sweepRatio;

    public CommonCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        // Alpha 77 of 255, about 30% opaque white, so the track sits behind the brighter arc.
        trackPaint.setColor(Color.argb(77, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        // The default width is 4 raw pixels, with no density scaling.
        setPaintStrokeWidth(4);
    }

    public void setPaintStrokeWidth(int width) {
        trackPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setSweepAngelRatio(float ratio) {
        // Clamped to 0..1: 1.3 draws the full circle and -0.2 draws no arc.
        sweepRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view: with width 4 the oval
        // runs from 2 to width-2. Both paints share one width through setPaintStrokeWidth.
        float inset = progressPaint.getStrokeWidth() / 2f;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcRect, trackPaint);
        // -90 degrees is the top; a ratio of 0.25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(arcRect, -90f, 360f * sweepRatio, false, progressPaint);
    }
}
