/*
 * Draws an orange progress ring that starts at the top and sweeps clockwise through sweepRatio of
 * a full turn. It redraws only when the ratio really changes.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LensCustomCircleProgressView extends View {

    public final Paint paint;
    public final int startAngle;
    public final int inset;
    public float sweepRatio;

    public LensCustomCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.startAngle = 270;
        float strokeWidth = DensityUtils.dpToPx(2.0f);
        // Insetting the arc's rectangle by half the stroke width keeps the stroke inside the view.
        // A 2dp stroke at 3x density is 6px wide, giving a 3px inset.
        this.inset = (int) (0.5f * strokeWidth);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFEEA135);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The ratio becomes whole degrees: 0.5 gives 180, and 0.9996 gives 359.856, which rounds
        // to 360 and takes the full-ring branch.
        float angle = Math.round(sweepRatio * 360);
        int right = getWidth() - inset;
        int bottom = getHeight() - inset;
        if (angle < 360) {
            canvas.drawArc(inset, inset, right, bottom, startAngle, angle, false, paint);
        } else {
            // A full ring is a 359-degree arc plus a 10-degree arc from 265 degrees
            // ((270+355)%360) to 275, which bridges the one-degree gap at the top.
            canvas.drawArc(inset, inset, right, bottom, startAngle, 359, false, paint);
            canvas.drawArc(inset, inset, right, bottom, (startAngle + 355) % 360, 10, false, paint);
        }
    }

    public void setSweepAngelRatio(float ratio) {
        // Changes smaller than 1e-6 are ignored, which avoids redraws for values that are
        // effectively equal.
        if (Math.abs(this.sweepRatio - ratio) < 1e-06f) {
            return;
        }
        this.sweepRatio = ratio;
        invalidate();
    }
}
