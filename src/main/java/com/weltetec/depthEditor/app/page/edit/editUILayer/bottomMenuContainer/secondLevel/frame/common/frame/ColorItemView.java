/*
 * Draws a color swatch clipped to a rounded rectangle whose corner radius is half the view's
 * width, so a square view shows as a circle. The public style field picks the look and color
 * supplies the tint. Changing either field does not call invalidate, so callers must request a
 * redraw themselves.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import app.context.ScreenUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorItemView extends View {

    public int color;
    // 0: plain view, 1: filled with color, 2: ring with inner dot
    public int style;

    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (style == 0) {
            super.onDraw(canvas);
            return;
        }

        // For a 40x40 view the radius is 20, so the clip is a full circle.
        float radius = getWidth() / 2f;

        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save count is kept so the clip can be undone even if drawing below adds more saves.
        int sc = canvas.save();
        canvas.clipPath(clipPath);

        super.onDraw(canvas);

        if (style == 1) {
            canvas.drawColor(color);
        } else if (style == 2) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ScreenUtil.dpToPx(3.0f));
            canvas.drawCircle(cx, cy, radius, paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        }

        // Restoring to the saved count removes the clip, so later drawing on this canvas is not
        // confined to the circle.
        canvas.restoreToCount(sc);

    }
}
