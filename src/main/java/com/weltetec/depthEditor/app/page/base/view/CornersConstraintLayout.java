/*
 * A ConstraintLayout that fills a white rounded rectangle and clips its own drawing and its
 * children to it. Radii come from styled attributes at construction. onMeasure records the size
 * that draw uses for the clip rectangle, so the shape follows each new measurement.
 */
package com.weltetec.depthEditor.app.page.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resids.StyleableIds;

public class CornersConstraintLayout extends ConstraintLayout {

    public final float cornerRadius;
    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomLeftRadius;
    public final float bottomRightRadius;
    public int measuredWidth;
    public int measuredHeight;

    public CornersConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // ViewGroups skip their own draw pass by default; clearing that flag makes the framework
        // call the draw override below.
        setWillNotDraw(false);

        // Index 3 is a uniform radius, 4 and 5 are the top-left and top-right corners, and 2 and 1
        // are the bottom-left and bottom-right; absent attributes give 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.bevelAttrs);
        cornerRadius = a.getDimension(3, 0f);
        topLeftRadius = a.getDimension(4, 0f);
        topRightRadius = a.getDimension(5, 0f);
        bottomLeftRadius = a.getDimension(2, 0f);
        bottomRightRadius = a.getDimension(1, 0f);
        a.recycle();
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();

        Path path = new Path();
        RectF rect = new RectF(0, 0, measuredWidth, measuredHeight);
        // Any positive uniform radius overrides all four corner values.
        if (cornerRadius > 0) {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            // Radii are given as x,y pairs, clockwise from top-left.
            path.addRoundRect(rect, new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            }, Path.Direction.CCW);
        }

        canvas.clipPath(path);
        // The white fill is drawn inside the clip before the children, so the area outside the
        // rounded corners stays unpainted.
        canvas.drawColor(Color.WHITE);

        super.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
