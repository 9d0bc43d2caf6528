/*
 * Draws a composition guide over the camera preview, chosen by mode: a thirds grid, a centre
 * cross, the two diagonals, a frame inset by a tenth, lines at the 0.618 marks, or a golden spiral
 * in one of four mirrorings. onMeasure must run first, because it records the size and sets up the
 * paint. Until then the zero stroke width makes onDraw draw nothing. onSizeChanged keeps the size
 * current, and setMode triggers the redraw.
 */
package app.camera.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import depth.util.DepthUtils;

public final class CompositionGridView extends View {
    /**
     * Selects the guide onDraw draws; 0 and any value outside 1 to 9 draw nothing. Assigning it
     * directly instead of through setMode does not redraw.
     */
    public int mode = 0;
    public int viewHeight;
    public int viewWidth;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Set from the width in onMeasure; the paint itself never goes below 1 px even when this value
     * is smaller.
     */
    public float strokeWidth;

    public CompositionGridView(Context context) {
        super(context);
    }

    // Golden spiral: a chain of quarter arcs, each radius 0.618 times the previous one
    public final void drawSpiral(Canvas canvas) {
        Path path = this.path;
        // The Path field is reused across draws, so rewind clears the previous spiral before it is
        // rebuilt.
        path.rewind();
        int margin = DepthUtils.dpToPx(8.0f);
        int width = this.viewWidth;
        int height = this.viewHeight;
        int spiralHeight;
        int radius;
        // The aspect ratio picks which side limits the spiral. With a 24 px margin, 1080 by 1440
        // gives 0.75, so height limits: spiralHeight 1416, radius (int) 865.92 = 865. A 600 by
        // 1440 view gives about 0.42, so width limits: radius 576, spiralHeight (int) 946.87 =
        // 946.
        if (width * 1.0f / height >= 0.618) {
            spiralHeight = height - margin;
            radius = (int) (height * 0.618 - margin);
        } else {
            radius = width - margin;
            spiralHeight = (int) (width / 0.618f - margin);
        }
        float r = radius;
        // The first circle's centre x is half the leftover width, 107.5 with the numbers above, so
        // left is −757.5 and right 972.5. Angles run clockwise, so the −90 start with a 90 sweep
        // draws only the top-right quarter, inside the view.
        float left = (width - radius) / 2.0f - r;
        float diameter = radius * 2;
        float right = left + diameter;
        float top = (height - spiralHeight) / 2.0f;
        path.arcTo(left, top, right, top + diameter, -90.0f, 90.0f, false);
        float innerRadius = 0.618f * r;
        float innerX = right - innerRadius;
        float innerY = r + top;
        // lineTo runs from the arc's end to the next circle's centre, and the next arcTo, with
        // forceMoveTo false, joins back to its start with a straight line. These strokes draw each
        // quarter circle's radii beside the curve. Here innerRadius is about 534.6 and innerX
        // about 437.9.
        path.lineTo(innerX, innerY);
        float innerDiameter = 2.0f * innerRadius;
        float innerTop = innerY - innerRadius;
        float innerBottom = innerDiameter + innerTop;
        path.arcTo(right - innerDiameter, innerTop, right, innerBottom, 0.0f, 90.0f, false);
        path.lineTo(innerX, innerBottom - innerRadius);
        // Each later circle's bounds come from base times powers of 0.618, anchored on an edge
        // shared with the previous arc: left2 for arcs three and four, top3 for four and five,
        // right4 for five and six, bottom5 for six and seven, left6 for seven and eight, top7 for
        // eight and nine.
        double base = radius;
        float left2 = (float) (innerX - Math.pow(0.618, 2.0) * base);
        double left2d = left2;
        float right2 = (float) (Math.pow(0.618, 2.0) * base * 2.0 + left2d);
        double innerBottomD = innerBottom;
        float top2 = (float) (innerBottomD - Math.pow(0.618, 2.0) * base * 2.0);
        path.arcTo(left2, top2, right2, innerBottom, 90.0f, 90.0f, false);
        path.lineTo((float) (Math.pow(0.618, 2.0) * base + left2d), (float) (Math.pow(0.618, 2.0) * base + top2));
        float right3 = (float) (Math.pow(0.618, 3.0) * base * 2.0 + left2d);
        double centerY3 = innerBottomD - Math.pow(0.618, 2.0) * base;
        float bottom3 = (float) (Math.pow(0.618, 3.0) * base + centerY3);
        float top3 = (float) (bottom3 - Math.pow(0.618, 3.0) * base * 2.0);
        path.arcTo(left2, top3, right3, bottom3, 180.0f, 90.0f, false);
        path.lineTo((float) (Math.pow(0.618, 2.0) * base + left2d), top3);
        // moveTo starts a new contour, so no connecting line is drawn from the previous point.
        path.moveTo((float) (Math.pow(0.618, 3.0) * base + left2d), top3);
        float x3 = (float) (Math.pow(0.618, 3.0) * base + left2d);
        double top3d = top3;
        path.lineTo(x3, (float) (Math.pow(0.618, 3.0) * base + top3d));
        float left4 = (float) (Math.pow(0.618, 3.0) * base + left2d - Math.pow(0.618, 4.0) * base);
        double left4d = left4;
        float right4 = (float) (Math.pow(0.618, 4.0) * base * 2.0 + left4d);
        path.arcTo(left4, top3, right4, (float) (Math.pow(0.618, 4.0) * base * 2.0 + top3d), 270.0f, 90.0f, false);
        path.lineTo((float) (Math.pow(0.618, 4.0) * base + left4d), (float) (Math.pow(0.618, 4.0) * base + top3d));
        double right4d = right4;
        float left5 = (float) (right4d - Math.pow(0.618, 5.0) * base * 2.0);
        float top5 = (float) (Math.pow(0.618, 4.0) * base + top3d - Math.pow(0.618, 5.0) * base);
        float bottom5 = (float) (Math.pow(0.618, 5.0) * base * 2.0 + top5);
        path.arcTo(left5, top5, right4, bottom5, 0.0f, 90.0f, false);
        float left6 = (float) (right4d - Math.pow(0.618, 5.0) * base - Math.pow(0.618, 6.0) * base);
        double left6d = left6;
        float right6 = (float) (Math.pow(0.618, 6.0) * base * 2.0 + left6d);
        float top6 = (float) (bottom5 - Math.pow(0.618, 6.0) * base * 2.0);
        path.arcTo(left6, top6, right6, bottom5, 90.0f, 90.0f, false);
        float right7 = (float) (Math.pow(0.618, 7.0) * base * 2.0 + left6d);
        float top7 = (float) (Math.pow(0.618, 6.0) * base + top6 - Math.pow(0.618, 7.0) * base);
        double top7d = top7;
        path.arcTo(left6, top7, right7, (float) (Math.pow(0.618, 7.0) * base * 2.0 + top7d), 180.0f, 90.0f, false);
        float left8 = (float) (Math.pow(0.618, 7.0) * base + left6d - Math.pow(0.618, 8.0) * base);
        path.arcTo(left8, top7, (float) (Math.pow(0.618, 8.0) * base * 2.0 + left8),
                (float) (Math.pow(0.618, 8.0) * base * 2.0 + top7d), 270.0f, 90.0f, false);
        canvas.drawPath(path, this.paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.strokeWidth == 0.0f) {
            return;
        }
        switch (this.mode) {
            case 1:
                // Lines at one and two thirds of each side; 1080 by 1440 gets x 360 and 720, and y
                // 480 and 960.
                float cellWidth = this.viewWidth / 3.0f;
                for (int i = 1; i <= 2; i++) {
                    float x = i * cellWidth;
                    canvas.drawLine(x, 0.0f, x, this.viewHeight, this.paint);
                }
                float cellHeight = this.viewHeight / 3.0f;
                for (int i = 1; i <= 2; i++) {
                    float y = i * cellHeight;
                    canvas.drawLine(0.0f, y, this.viewWidth, y, this.paint);
                }
                return;
            case 2:
                float centerY = this.viewHeight * 0.5f;
                canvas.drawLine(0.0f, centerY, this.viewWidth, centerY, this.paint);
                float centerX = this.viewWidth * 0.5f;
                canvas.drawLine(centerX, 0.0f, centerX, this.viewHeight, this.paint);
                return;
            case 3:
                canvas.drawLine(0.0f, 0.0f, this.viewWidth, this.viewHeight, this.paint);
                canvas.drawLine(this.viewWidth, 0.0f, 0.0f, this.viewHeight, this.paint);
                return;
            case 4:
                // Each inset is a tenth of its own side, so 1080 by 1440 gives the rectangle from
                // (108, 144) to (972, 1296).
                float insetX = this.viewWidth * 0.1f;
                float insetY = this.viewHeight * 0.1f;
                canvas.drawLine(insetX, insetY, this.viewWidth - insetX, insetY, this.paint);
                canvas.drawLine(insetX, this.viewHeight - insetY, this.viewWidth - insetX, this.viewHeight - insetY, this.paint);
                canvas.drawLine(insetX, insetY, insetX, this.viewHeight - insetY, this.paint);
                canvas.drawLine(this.viewWidth - insetX, insetY, this.viewWidth - insetX, this.viewHeight - insetY, this.paint);
                return;
            case 5:
                canvas.drawLine(0.0f, this.viewHeight * 0.618f, this.viewWidth, this.viewHeight * 0.618f, this.paint);
                // 0.38200003f is 1 − 0.618 in float, so each pair of lines mirrors about the
                // centre.
                canvas.drawLine(0.0f, this.viewHeight * 0.38200003f, this.viewWidth, this.viewHeight * 0.38200003f, this.paint);
                canvas.drawLine(this.viewWidth * 0.618f, 0.0f, this.viewWidth * 0.618f, this.viewHeight, this.paint);
                canvas.drawLine(this.viewWidth * 0.38200003f, 0.0f, this.viewWidth * 0.38200003f, this.viewHeight, this.paint);
                return;
            case 6:
                // Translating to the centre, scaling, then translating back mirrors about the
                // view's centre; negating both axes equals a half turn.
                canvas.translate(this.viewWidth / 2.0f, this.viewHeight / 2.0f);
                canvas.scale(-1.0f, 1.0f);
                canvas.scale(1.0f, -1.0f);
                canvas.translate((-this.viewWidth) / 2.0f, (-this.viewHeight) / 2.0f);
                drawSpiral(canvas);
                return;
            case 7:
                canvas.translate(this.viewWidth / 2.0f, this.viewHeight / 2.0f);
                // Only y is negated, flipping the spiral top to bottom.
                canvas.scale(1.0f, -1.0f);
                canvas.translate((-this.viewWidth) / 2.0f, (-this.viewHeight) / 2.0f);
                drawSpiral(canvas);
                return;
            case 8:
                drawSpiral(canvas);
                return;
            case 9:
                canvas.translate(this.viewWidth / 2.0f, this.viewHeight / 2.0f);
                // Only x is negated, mirroring the spiral left to right.
                canvas.scale(-1.0f, 1.0f);
                canvas.translate((-this.viewWidth) / 2.0f, (-this.viewHeight) / 2.0f);
                drawSpiral(canvas);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float currentStroke = this.strokeWidth;
        // Setup runs only while strokeWidth is zero, and a zero measured width leaves it zero, so
        // setup repeats at the next measure. Width 1080 gives 1.404 px; width 500 gives 0.65,
        // which the paint raises to 1 px.
        if (currentStroke == 0.0f) {
            this.viewHeight = getMeasuredHeight();
            this.viewWidth = getMeasuredWidth();
            this.strokeWidth = this.viewWidth * 0.0013f;
            this.paint.setColor(-1);
            this.paint.setAlpha(255);
            this.paint.setStrokeWidth(Math.max(this.strokeWidth, 1.0f));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setShadowLayer(2.0f, 1.0f, 1.0f, -7829368);
        }
    }

    /** The preview's size changes with its ratio and panels: the guides follow its laid-out size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Invalidating makes the next onDraw show the new guide.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }
}
