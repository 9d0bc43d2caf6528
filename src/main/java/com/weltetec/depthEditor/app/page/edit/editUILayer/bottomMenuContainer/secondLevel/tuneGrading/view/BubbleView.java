/*
 * Draws a bitmap tinted with a single color. onDraw paints the bitmap, then fills the whole view
 * with the paint color using SRC_IN, so only the bitmap's opaque pixels take that color. bitmap
 * and srcRect start null, and nothing is drawn until they and dstRect are all set. setColor
 * changes the tint and requests a redraw.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view;

import analytics.ThreadUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.MultiActionRunnable;

public class BubbleView extends View {
    public static final int NONE_MODE = 0;

    public final Paint paint;
    public final PorterDuffXfermode xfermode;
    public Bitmap bitmap;
    public Rect srcRect;
    public Rect dstRect;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer renders the view into its own bitmap, so the SRC_IN pass composites
        // against the bitmap this view just drew.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        ThreadUtils.execute(new MultiActionRunnable(this, 27), "bubbleViewInit");
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // dstRect is sized once, at the first layout, and keeps that size if the view is later
        // resized.
        if (dstRect == null) {
            dstRect = new Rect(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bitmap == null
                || srcRect == null
                || dstRect == null) {
            return;
        }

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        paint.setXfermode(xfermode);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Clearing the xfermode keeps the next bitmap draw in normal blending.
        paint.setXfermode(null);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
