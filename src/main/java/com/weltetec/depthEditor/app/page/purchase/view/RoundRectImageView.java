/*
 * An image view whose whole drawing, background included, is clipped to a rounded rectangle the
 * size of the view. The path and rect fields are reused on every draw.
 */
package com.weltetec.depthEditor.app.page.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectImageView extends AppCompatImageView {
    public final Path path;
    public final RectF bounds;
    public int radius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.path = new Path();
        this.bounds = new RectF();
        // The default corner radius is 3 dp converted to pixels and truncated: at density 2.75 it
        // is 8.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * 3.0f);
    }

    @Override
    public final void draw(Canvas canvas) {
        final Path path = this.path;
        path.reset();
        final RectF bounds = this.bounds;
        bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        final int radius = this.radius;
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving, then restoring to the returned count, keeps the clip from affecting later
        // drawing on the same canvas.
        int index = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(index);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
