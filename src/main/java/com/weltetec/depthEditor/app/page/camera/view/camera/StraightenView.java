/*
 * Level indicator drawn as two white lines with a hollow circle between them. setRotation
 * counter-rotates the indicator by the given angle and turns it orange within 2 degrees of 0, 90
 * or 180. It vibrates only when the angle enters one of those zones from outside.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import dispatch.DeviceUtils;

import depth.util.DepthUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StraightenView extends View {
    public final Paint paint = new Paint();

    public StraightenView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DepthUtils.dpToPx(1));
        paint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Left line from 0 to 80dp; the circle centred at 87.5dp with a radius of 7.5dp spans
        // 80–95dp, and the right line runs from 95 to 175dp, all at y = 8dp.
        canvas.drawLine(0, DepthUtils.dpToPx(8), DepthUtils.dpToPx(80), DepthUtils.dpToPx(8), paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(DepthUtils.dpToPx(87.5f), DepthUtils.dpToPx(8), DepthUtils.dpToPx(7.5f), paint);
        canvas.drawLine(DepthUtils.dpToPx(95), DepthUtils.dpToPx(8), DepthUtils.dpToPx(175), DepthUtils.dpToPx(8), paint);
    }

    @Override
    public void setRotation(float degrees) {
        final float oldRotation = getRotation();
        // Negated, so a device tilt of +10 degrees draws the indicator at −10 degrees and keeps it
        // level.
        super.setRotation(-degrees);

        final boolean isRightAngle = Math.abs(90 - Math.abs(degrees)) < 2f;
        final boolean isOppositeAngle = Math.abs(180 - Math.abs(degrees)) < 2f;
        final boolean isStraight = Math.abs(degrees) < 2;

        if (isStraight || isRightAngle || isOppositeAngle) {
            paint.setColor(Color.parseColor("#EEA135"));
            // The old rotation is stored negated, but taking absolute values makes the comparison
            // still hold. Vibration fires only on the transition into a zone, for example from 5
            // to 1 degree, and not while the angle stays inside it.
            if (Math.abs(oldRotation) > 2 && Math.abs(degrees) < 2
                    || isRightAngle && Math.abs(90 - Math.abs(oldRotation)) > 2
                    || isOppositeAngle && Math.abs(180 - Math.abs(oldRotation)) > 2) {
                // The cast requires the view's context to be an Activity.
                DeviceUtils.vibrate((Activity) getContext());
            }
        } else {
            paint.setColor(Color.parseColor("#FFFFFF"));
        }
        invalidate();
    }

}
