/*
 * Clips its children to a nine-patch bubble shape. The constructor reads the screen size to set
 * the largest mask size, half the screen width by a quarter of the height, and picks one of two
 * mask bitmaps from the numeric view tag. dispatchDraw draws the children into an offscreen layer,
 * then draws the mask with DST_IN, so child pixels survive only where the mask is opaque.
 */
package com.prilaren.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class BubbleMaskFrame extends RelativeLayout {
    public int maskWidth;
    public int maskHeight;

    public final int halfWidth;
    public final int quarterHeight;
    public final Bitmap maskBitmap;
    public final Paint maskPaint;

    public BubbleMaskFrame(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        halfWidth = metric.widthPixels / 2;
        quarterHeight = metric.heightPixels / 4;
        maskHeight = quarterHeight;
        maskWidth = halfWidth;
        final String tag = (String) getTag();
        // The tag must be a numeric string, since Integer.parseInt throws on a null or non-numeric
        // tag.
        if (Integer.parseInt(tag) == 0) {
            maskBitmap = BitmapFactory.decodeResource(getResources(), 2131231019);
        } else {
            maskBitmap = BitmapFactory.decodeResource(getResources(), 2131231020);
        }

        final Paint maskBmpPaint = new Paint();
        maskBmpPaint.setColor(0xffff0000);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }


    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits DST_IN to this view's own drawing, and restore composites the
        // masked result back.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        // draw bitmap pic
        final Rect rect = new Rect(0, 0, this.maskWidth, this.maskHeight);
        new NinePatch(this.maskBitmap, this.maskBitmap.getNinePatchChunk(), null).draw(canvas, rect, this.maskPaint);
        canvas.restore();
    }

    /**
     * ratio is width over height. Above 1 the width is fixed at halfWidth; otherwise the height is
     * fixed at quarterHeight. On a 1080x1920 screen, ratio 2 gives 540x270 and ratio 0.5 gives
     * 240x480. A zero or negative ratio is treated as 1.
     */
    public void setRatio(double ratio) {
        if (ratio <= 0) ratio = 1;
        if (ratio > 1) {
            maskWidth = halfWidth;
            maskHeight = (int) (maskWidth / ratio);
        } else {
            maskHeight = quarterHeight;
            maskWidth = (int) (maskHeight * ratio);
        }
        invalidate();
    }
}
