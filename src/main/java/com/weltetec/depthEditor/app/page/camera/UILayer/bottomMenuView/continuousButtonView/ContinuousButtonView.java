/*
 * Draws a round button. While idle it shows an icon with a white disc; while running it adds a
 * filling pie wedge, a red rounded square and an outer arc. animateFan and animateCircle set
 * fanAngle and circleSweep from elapsed time and queue follow-up tasks on two looper threads that
 * all instances share. onDraw only reads those fields. Each animateFan call restarts animateCircle
 * from the current time. While running is false, either method zeroes its value, posts nothing and
 * redraws.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView;

import util.DrmHelper;

import util.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.View;

import app.view.layout.BitmapUtils;

import com.weltetec.depthEditor.R;

import continuous.ContinuousPostTask;
import continuous.ContinuousStartTask;

public class ContinuousButtonView extends View {

    public final Handler circleHandler;
    public final Handler fanHandler;

    public int circleSweep;
    public int fanAngle;
    public boolean running;

    /**
     * Canvas angles start at three o'clock and run clockwise, so 270 puts the start of the wedge
     * and the arc at twelve o'clock.
     */
    public final int startAngle;

    public Bitmap icon;
    public final Paint paint = new Paint();

    // 控件宽高
    public int viewWidth;
    public int viewHeight;

    public static final int defaultValue = 0;

    // Shared by all instances so that inflating the view again does not start new threads.
    private static HandlerThread sharedFanHandlerThread;
    private static HandlerThread sharedCircleHandlerThread;

    public ContinuousButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 封口的圆环效果，通过弧度大小来绘制圆环的大小
        paint.setStrokeWidth(DensityUtils.dp2px(3F));
        // 开启抗锯齿
        paint.setAntiAlias(true);
        startAngle = 270;

        // animation
        synchronized (ContinuousButtonView.class) {
            if (sharedFanHandlerThread == null) {
                HandlerThread fanHandlerThread = new HandlerThread("fanHandlerThread");
                fanHandlerThread.start();
                sharedFanHandlerThread = fanHandlerThread;
            }
            if (sharedCircleHandlerThread == null) {
                HandlerThread circleHandlerThread = new HandlerThread("circleHandlerThread");
                circleHandlerThread.start();
                sharedCircleHandlerThread = circleHandlerThread;
            }
        }
        fanHandler = new Handler(sharedFanHandlerThread.getLooper());
        circleHandler = new Handler(sharedCircleHandlerThread.getLooper());

    }

    public final void animateFan(final int intervalPartNumber,
                                 final int intervalTime,
                                 final long start) {
        if (!running) {
            fanAngle = 0;
            invalidate();
            return;
        }

        long now = System.currentTimeMillis();
        // Adding intervalTime counts the current part as already done, so the very first call
        // already shows one part filled.
        long delta = now - start + intervalTime;

        // 循环动画
        animateCircle(intervalTime, System.currentTimeMillis());

        // 更新Progress，绘制扇形
        if (delta > (long) intervalPartNumber * intervalTime) {
            fanAngle = 360;
            invalidate();
        } else {
            fanHandler.postDelayed(
                    new ContinuousPostTask(this, intervalPartNumber, intervalTime, start),
                    intervalTime);
            fanAngle = Math.round(360 * ((float) delta / ((long) intervalPartNumber * intervalTime)));
            invalidate();
        }
    }

    // 绘制外圈旋转圆弧
    public final void animateCircle(final int totalTime, final long start) {
        long now = System.currentTimeMillis();
        long delta = now - start;
        // Totals under one second never show the outer arc. Past totalTime the arc clears rather
        // than staying full.
        if (totalTime < 1000 || !running || delta > totalTime) {
            circleSweep = 0;
            invalidate();
            return;
        }

        // Example: totalTime 2000 with 500 ms elapsed gives a 90 degree arc. The next step is
        // queued 10 ms later with the same start.
        circleSweep = Math.round(360 * ((float) delta / totalTime));
        circleHandler.postDelayed(
                new ContinuousStartTask(this, totalTime, start),
                10);
        invalidate();
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is decoded once at the view size known at the first draw and then kept, so
        // onLayout must already have set viewWidth and viewHeight. A later size change does not
        // rescale it.
        if (icon == null) {
            Resources resources = getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // read the bounds first to pick a sample size for the view
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, R.drawable.icon_shoot_press_2, options);
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, viewWidth, viewHeight);
            options.inJustDecodeBounds = false;
            icon = BitmapUtils.scaleBitmap(
                    BitmapFactory.decodeResource(resources, R.drawable.icon_shoot_press_2, options),
                    viewWidth, viewHeight,
                    BitmapUtils.ScaleType.FIT_CENTER);
        }
        canvas.drawBitmap(icon, 0, 0, null);
        // The single Paint is shared by every shape, so colour and style are set again before each
        // one.
        if (!running) {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(
                    viewWidth / 2F,
                    viewHeight / 2F,
                    DrmHelper.scaleValue(viewWidth, 1F, 2F, 0.8F),
                    paint);
        } else {
            // The wedge is inset 7% on each side, inside the 5% inset of the outer arc.
            final RectF fan = new RectF(
                    0.07F * viewWidth,
                    0.07F * viewHeight,
                    0.93F * viewWidth,
                    0.93F * viewHeight);
            paint.setColor(Color.parseColor("#99FFFFFF"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(fan, startAngle, fanAngle, true, paint);

            paint.setColor(Color.parseColor("#EA3323"));
            paint.setStyle(Paint.Style.FILL);

            final int edge = DensityUtils.dp2px(24F);
            // Both axes use viewWidth, so the 24 dp square is centred on the point (viewWidth / 2,
            // viewWidth / 2).
            final RectF square = new RectF(
                    (viewWidth - edge) / 2F,
                    (viewWidth - edge) / 2F,
                    (viewWidth + edge) / 2F,
                    (viewWidth + edge) / 2F);
            canvas.drawRoundRect(square, DensityUtils.dp2px(3F), DensityUtils.dp2px(3F), paint);

            final RectF loop = new RectF(
                    0.05F * viewWidth,
                    0.05F * viewHeight,
                    0.95F * viewWidth,
                    0.95F * viewHeight);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStyle(Paint.Style.STROKE);
            // useCenter false with the STROKE style draws only a segment of ring, 3 dp wide as set
            // in the constructor.
            canvas.drawArc(loop, startAngle, circleSweep, false, paint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局，获取控件的宽高
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
