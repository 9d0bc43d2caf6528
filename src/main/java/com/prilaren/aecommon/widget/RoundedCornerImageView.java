package com.prilaren.aecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view clipped to a rounded rectangle. The radii go clockwise from the top left corner,
 * an x and a y radius for each corner, in pixels.
 */
public class RoundedCornerImageView extends ImageView {
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The same radius on every corner. */
    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius, radius, radius, radius, radius);
    }

    public void setRadius(int topLeftX, int topLeftY, int topRightX, int topRightY,
            int bottomRightX, int bottomRightY, int bottomLeftX, int bottomLeftY) {
        radii[0] = topLeftX;
        radii[1] = topLeftY;
        radii[2] = topRightX;
        radii[3] = topRightY;
        radii[4] = bottomRightX;
        radii[5] = bottomRightY;
        radii[6] = bottomLeftX;
        radii[7] = bottomLeftY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
