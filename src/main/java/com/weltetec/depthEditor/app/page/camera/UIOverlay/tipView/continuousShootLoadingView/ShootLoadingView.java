/*
 * Draws a translucent white arc, 8 dp thick, that grows clockwise from the top of a square whose
 * side is 30% of the screen width, as a progress ring. updateSweep works out the arc angle from
 * the time elapsed since a start time, taken within one cycle of the given duration, then redraws.
 * It also posts a PostLoadingTask carrying the same duration and start time to a background
 * handler thread after 10 ms. When animating is false or the duration is under 1000 ms, it resets
 * the arc to zero and posts nothing.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.continuousShootLoadingView;

import app.loading2.PostLoadingTask;

import app.context.DisplayUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

public class ShootLoadingView extends View {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public boolean animating;

    public final Handler handler;

    public final Paint paint;

    /**
     * The arc's bounding square; onDraw insets the oval 5% from each edge, so a 300 px box draws
     * between 15 and 285.
     */
    public final int arcWidth = (int) (0.3 * DisplayUtil.getScreenWidth());
    public final int arcHeight = (int) (0.3 * DisplayUtil.getScreenWidth());

    public int sweepAngle;
    public final int startAngle = 270;

    // Shared by all instances so that inflating the view again does not start a new thread.
    private static HandlerThread sharedThread;


    public ShootLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The check and the creation happen under the class lock, so only one thread is ever
        // started for all views.
        synchronized (ShootLoadingView.class) {
            if (sharedThread == null) {
                HandlerThread thread = new HandlerThread("circleHandlerThread");
                thread.start();
                sharedThread = thread;
            }
        }
        // Each view has its own Handler on the shared looper, so tasks it posts run on that one
        // thread.
        handler = new Handler(sharedThread.getLooper());

        paint = new Paint();
        paint.setStrokeWidth(DisplayUtil.dpToPx(8.0f));
        paint.setAntiAlias(true);
        paint.setColor(0x99FFFFFF);
    }

    public final void updateSweep(int duration, long startTime) {
        long time = System.currentTimeMillis();
        // Example: duration 2000 and 4500 ms elapsed give 500 ms into the current cycle.
        time = (time - startTime) % duration;

        // Returning before the postDelayed means no further task is scheduled from this call.
        if (!animating || duration < 1000) {
            sweepAngle = 0;
            invalidate();
            return;
        }

        // Continuing the example, 500 / 2000 * 360 gives 90 degrees; the result ranges from 0 to
        // 360.
        sweepAngle = Math.round(time * 1.0f / duration * 360);
        handler.postDelayed(new PostLoadingTask(this, duration, startTime), 10);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外切矩形
        RectF re = new RectF(arcWidth * 0.05f, arcHeight * 0.05f, arcWidth * 0.95f, arcHeight * 0.95f);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        // 270 is the top of the oval in Canvas angles, and a positive sweep runs clockwise; false
        // leaves out the lines to the centre.
        canvas.drawArc(re, startAngle, sweepAngle, false, paint);//画弧线
    }
}
