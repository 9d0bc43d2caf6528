/*
 * Draws a rotatable dial of tick marks around a centre point, with a numeric label on every fifth
 * tick and a fixed indicator bitmap, and turns finger drags into dial rotation. onTouchEvent
 * measures how far the touch angle moved and passes that to updateRotation, which clamps and
 * stores rotationAngle for onDraw. The listener given to setCallback receives the dial position as
 * a fraction from 0 to 1. centerX, centerY, arcRadius and tickCount must hold values before
 * drawing or dragging gives a useful result.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootZoomView;

import app.context.TypefaceCache;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.PostedTaskRunnable;

import app.view2.DialListener;

import dispatch.DeviceUtils;

public class ContinuousShootZoomSemiCircleView extends View {

    public DialListener scrollListener;
    public static final int DEFAULT_MODE = 0;
    /**
     * Label range: tick 0 shows minValue and tick tickCount shows maxValue, with linear
     * interpolation between them.
     */
    public int minValue;
    public int maxValue;
    public float centerX;
    public float centerY;
    public float arcRadius;
    public final Paint circlePaint = new Paint();
    public final Paint textPaint = new Paint();
    /**
     * Number of tick steps: tickCount + 1 marks are drawn, and the dial can turn through tickCount
     * * tickAngle degrees, so 50 ticks give 100 degrees.
     */
    public int tickCount;
    public final int majorTickInterval = 5;
    public final float tickAngle = 2.0f;
    /**
     * Current dial rotation in degrees, kept between -(tickCount * tickAngle) and 0 by
     * updateRotation; a more negative value is further along the scale.
     */
    public float rotationAngle = 0.0f;
    /**
     * Touch angle from the previous event, used as the base for the next move delta.
     */
    public float lastTouchAngle;
    public final int textOffsetY = DensityUtils.dpToPx(50);
    public final int tickStartOffset = DensityUtils.dpToPx(12);

    public final Bitmap indicatorBitmap;
    public final int tickLength = DensityUtils.dpToPx(12f);
    public final int bitmapOffsetY = DensityUtils.dpToPx(3);

    public ContinuousShootZoomSemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(0xff9a9a9a);
        circlePaint.setStrokeWidth(2);
        // post queues the task on the view's message queue, so it runs after construction rather
        // than inside it.
        post(new PostedTaskRunnable(this, 10));
        textPaint.setTypeface(TypefaceCache.loadTypeface(getContext(), "font/poppins_medium.ttf"));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DensityUtils.dpToPx(12));
        textPaint.setAntiAlias(true);
        // 指示器图片
        indicatorBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131233724);
    }

    /**
     * Adds up each character's width rounded up, so the total can exceed the paint's own measured
     * width; widths 6.2 and 7.0 give 7 + 7 = 14. Null or empty text gives 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Clamps before storing so the dial cannot turn past either end; with tickCount 50, a request
     * of -120 becomes -100 and 5 becomes 0. invalidate then schedules onDraw.
     */
    public final void updateRotation(float rotation) {
        // 将角度限制在 -(tickCount * tickAngle) 到 0 之间
        if (rotation > 0) {
            rotation = 0;
        } else if (rotation < -(tickCount * tickAngle)) {
            rotation = -(tickCount * tickAngle);
        }
        rotationAngle = rotation;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        circlePaint.setColor(0x33000000);
        canvas.drawCircle(centerX, centerY, DensityUtils.getScreenWidth() * 0.4f, circlePaint);
        // This 270-degree turn comes before save, so it stays in force after restore and the
        // indicator bitmap is drawn in the same turned frame.
        canvas.rotate(270, centerX, centerY);
        canvas.save();
        // Only this drag rotation is undone by restore, so the ticks turn with it while the
        // indicator stays put.
        canvas.rotate(rotationAngle, centerX, centerY);
        // 绘制刻度
        for (int i = 0; i <= tickCount; i++) {
            // Major ticks fall on every fifth index, which at 2 degrees per tick is every 10
            // degrees.
            if (i % majorTickInterval == 0) {
                // 主刻度线
                circlePaint.setColor(Color.WHITE);
                // 设置文本颜色
                float angle = Math.abs(i * tickAngle + rotationAngle);
                // A label is highlighted when its rotated angle is within 0.2 degrees of zero,
                // where the indicator is drawn; i = 10 with rotationAngle -20 gives 0.
                if (angle < 0.2f) {
                    textPaint.setColor(0xFFEEA135);
                } else {
                    textPaint.setColor(0xFFFFFFFF);
                }
                // Linear interpolation: with minValue 0, maxValue 100 and tickCount 50, tick 25
                // reads 50. The int cast truncates toward zero.
                String text = String.valueOf((int) (1.0f * (maxValue - minValue) * i / tickCount + minValue));
                int width = measureTextWidth(textPaint, text);
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                int height = rect.height();
                textPaint.setTextSize(DensityUtils.dpToPx(12));
                canvas.drawText(text, 0, text.length(), centerX - width / 2f, centerY - arcRadius + textOffsetY, textPaint);
                // The fixed "26mm" caption is drawn only under the first label, one text height
                // plus 5dp below it.
                if (i == 0) {
                    String mm = "26mm";
                    width = measureTextWidth(textPaint, mm);
                    textPaint.setTextSize(DensityUtils.dpToPx(10));
                    canvas.drawText(mm, 0, mm.length(), centerX - width / 2f, centerY - arcRadius + textOffsetY + height + DensityUtils.dpToPx(5), textPaint);
                }
            } else {
                // 普通刻度线
                circlePaint.setColor(Color.parseColor("#9A9A9A"));
            }
            // 设置刻度线长度和位置
            canvas.drawLine(
                    centerX,
                    centerY - arcRadius + tickStartOffset,
                    centerX,
                    centerY - arcRadius + tickStartOffset + tickLength,
                    circlePaint
            );
            // 旋转画布绘制下一个刻度
            canvas.rotate(tickAngle, centerX, centerY);
        }
        canvas.restore();
        // Drawn after restore, so the indicator sits at the unrotated tick-0 position and does not
        // move with the dial.
        canvas.drawBitmap(indicatorBitmap,
                centerX - indicatorBitmap.getWidth() / 2f,
                centerY - arcRadius + bitmapOffsetY,
                null);
    }


    /**
     * Time of the last down event, compared on release against a 100 ms threshold.
     */
    public long lastDownTime = 0;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Every event, including down and up, recomputes the touch angle about the dial centre.
        float currentAngle = DeviceUtils.angleDegrees(x, y, centerX, centerY);
        float rotation = 0;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = currentAngle;
                lastDownTime = System.currentTimeMillis();
                if (scrollListener != null) {
                    scrollListener.onDragEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算角度变化，处理360°边界情况
                if (Math.abs(currentAngle - lastTouchAngle) > 180) {
                    if (currentAngle - lastTouchAngle > 0) {
                        rotation = Math.abs(currentAngle - lastTouchAngle) - 360;
                    } else {
                        rotation = 360 - Math.abs(currentAngle - lastTouchAngle);
                    }
                } else {
                    rotation = currentAngle - lastTouchAngle;
                }
                // The delta is added to the stored rotation and then clamped, so dragging past an
                // end stops the dial there.
                updateRotation(rotationAngle + rotation);
                if (scrollListener != null) {
                    // The fraction runs from 0 at the start to 1 at the far end; rotationAngle -50
                    // with 50 ticks of 2 degrees gives 0.5.
                    scrollListener.onAngleChanged(-rotationAngle / (tickCount * tickAngle));
                }
                lastTouchAngle = currentAngle;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onReset();
                }
                // onDragStart is also called, but only when the release comes less than 100 ms
                // after the down event.
                if (scrollListener != null && System.currentTimeMillis() - lastDownTime < 100) {
                    scrollListener.onDragStart();
                }
                lastTouchAngle = currentAngle;
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public void setCallback(DialListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
