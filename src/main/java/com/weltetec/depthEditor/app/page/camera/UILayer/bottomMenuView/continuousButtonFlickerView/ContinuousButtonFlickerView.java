/*
 * Draws a translucent filled circle that grows from the centre of a square area, whose sides are
 * 30% of the screen width, and then starts over. advanceFlicker works out the radius from the time
 * since start, queues a FlickerTick carrying that start on the shared looper thread 10 ms later,
 * and asks for a redraw. onDraw only paints the stored radius. When animating is false,
 * advanceFlicker queues nothing and just redraws.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView;

import app.depth.task.FlickerTick;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

public class ContinuousButtonFlickerView extends View {

    public final Handler handler;

    public final int width = (int) (DensityUtils.getScreenWidth() * 0.3);
    public final int height = (int) (DensityUtils.getScreenWidth() * 0.3);

    public final Paint paint;

    public static final int initialValue = 0;
    public float radius;
    public boolean animating;

    // Shared by all instances so that inflating the view again does not start a new thread.
    private static HandlerThread sharedHandlerThread;

    public ContinuousButtonFlickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // animation
        synchronized (ContinuousButtonFlickerView.class) {
            if (sharedHandlerThread == null) {
                HandlerThread handlerThread = new HandlerThread("flickerHandlerThread");
                handlerThread.start();
                sharedHandlerThread = handlerThread;
            }
        }
        handler = new Handler(sharedHandlerThread.getLooper());
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x55EEA135);
        paint.setAntiAlias(true);
    }

    public final void advanceFlicker(long start) {
        if (!animating) {
            postInvalidate();
            return;
        }

        long now = System.currentTimeMillis();
        long delta = now - start;

        final float width = ContinuousButtonFlickerView.this.width / 2F;

        // the circle grows to half the width in one second, then starts over
        radius = (width / 1000 * delta);

        if (radius >= width) {
            // The restarted start, not the old one, is what the queued tick carries.
            start = System.currentTimeMillis();
            radius = 0;
        }

        handler.postDelayed(new FlickerTick(1, start, this), 10);

        // postInvalidate queues the redraw on the UI thread, so the call works whichever thread
        // runs this method.
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(width / 2F, height / 2F, radius, paint);
    }

}
