/*
 * Draws a loading indicator: a 75dp icon that spins about its own centre, inside a ring that fills
 * clockwise from the top as setProgress is called. The icon is decoded and scaled once in the
 * constructor. onSizeChanged then centres it and sizes the ring, and onDraw reads both rects, so a
 * size pass must happen before the first draw. An ObjectAnimator drives the spin through the
 * overridden setRotation; it starts on construction, is cancelled on detach and restarted on
 * attach.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import util.DensityUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.view.layout.BitmapUtils;

import com.weltetec.depthEditor.R;

public class ExportVideoLoadingView extends View {

    public final Paint paint = new Paint();
    public final int strokeWidth;
    public final Bitmap bitmap;
    public Rect bitmapRect;
    public RectF arcRect;
    public float progress;
    public float rotationDegrees;
    /**
     * Animates the "rotation" property from 0 to -360 over four seconds, repeating forever;
     * because setRotation is overridden, each frame turns only the icon and not the whole view.
     */
    private final ObjectAnimator anim;

    public ExportVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);

        // 加载Bitmap并缩放
        Resources resources = getResources();
        int width = DensityUtils.dpToPx(75.0F);
        int height = DensityUtils.dpToPx(75.0F);
        BitmapUtils.ScaleType scaleType = BitmapUtils.ScaleType.FIT_CENTER;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, so inSampleSize can be chosen before the
        // full decode allocates pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.drawable.icon_graph_loading, options);

        // 设置新的宽度和高度
        int newWidth = width;
        int newHeight = height;

        // 计算合适的缩放比例
        int scaleConst = BitmapUtils.calculateInSampleSize(options, newWidth, newHeight);
        options.inSampleSize = scaleConst;
        options.inJustDecodeBounds = false;
        Bitmap originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_graph_loading, options);
        // Sizes the subsampled image to the 75dp box using FIT_CENTER.
        bitmap = BitmapUtils.resizeBitmap(originalBitmap, newWidth, newHeight, scaleType);

        strokeWidth = DensityUtils.dpToPx(4.0F);
        // The negative end value makes the icon turn counterclockwise.
        anim = ObjectAnimator.ofFloat(this, "rotation", 0, -360);
        anim.setDuration(4000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // The rotation holds only between save and restore, so the arcs below are drawn unrotated.
        canvas.rotate(rotationDegrees, bitmapRect.centerX(), bitmapRect.centerY());
        canvas.drawBitmap(bitmap, null, bitmapRect, paint);
        canvas.restore();

        // 绘制进度条
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // 背景
        paint.setColor(Color.parseColor("#333333"));
        // A full grey circle is the track behind the white progress arc.
        canvas.drawArc(arcRect, 0, 360, false, paint);
        // 更新
        paint.setColor(0xffffffff);
        // Progress maps linearly to degrees, so 0.25 sweeps 90 degrees; a start angle of -90 puts
        // the start of the arc at the top.
        float sweepAngle = progress * 360;
        canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算 Bitmap 的位置
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Uses the decoded bitmap's own size, so the icon is centred at its drawn size whatever
        // the view's size.
        int left = centerX - bitmap.getWidth() / 2;
        int top = centerY - bitmap.getHeight() / 2;
        int right = left + bitmap.getWidth();
        int bottom = top + bitmap.getHeight();
        bitmapRect = new Rect(left, top, right, bottom);

        // 进度条
        arcRect = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setRotation(float degrees) {
        // Stores the angle for onDraw instead of rotating the view, so the progress ring stays
        // still while the animator spins the icon.
        rotationDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already starts the animator; this restarts it after a detach has
        // cancelled it.
        if (!anim.isStarted()) {
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite animation from invalidating the view while it is detached.
        anim.cancel();
        super.onDetachedFromWindow();
    }

}
