/*
 * Paints a brush stroke into the object's own canvas and then shows its bitmap on a caller's
 * canvas. Each drawStroke maps the new point through PerspectiveUtil.inverseMapPoint using the
 * stored canvas size. It then draws straight segments of half the stroke width from the previous
 * end point toward that target. The paint uses round caps and joins, a blur mask sized as stroke
 * width times blurRatio, and SRC transfer mode, so each segment replaces the pixels under it
 * instead of blending. The canvas and bitmap fields must be set before drawStroke, and startPoint
 * carries the last drawn end between calls.
 */
package brush;

import util.MathUtil;

import app.context.ScreenUtil;

import nordelio.PerspectiveUtil;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BrushStroke {

    public Canvas canvas;

    public final PointF startPoint = new PointF();
    public final PointF targetPoint = new PointF();
    public final PointF currentPoint = new PointF();
    public final PointF stepPoint = new PointF();

    public int color = Color.WHITE;
    public float alpha = 1f;
    public float blurRatio = 0.5f;
    public float strokeWidth = ScreenUtil.dpToPx(5f);
    public Bitmap bitmap;

    public final Paint paint;

    /**
     * Sets point to the position stepDist along the line from startPoint toward targetPoint. For
     * example, start (0,0), target (10,0) and step 2.5 give ratio 0.25 and point (2.5,0).
     */
    public static void stepTowards(PointF point, PointF startPoint, PointF targetPoint, float stepDist) {
        float totalDist = MathUtil.distance(startPoint.x, startPoint.y, targetPoint.x, targetPoint.y);
        // 距离为0，直接到目标点
        if (MathUtil.FloatCompare.isClose(totalDist, 0f)){
            point.set(targetPoint);
            return;
        }
        // 按比例计算位置
        else {
            float ratio = stepDist / totalDist;
            point.x = MathUtil.lerp(startPoint.x, targetPoint.x, ratio);
            point.y = MathUtil.lerp(startPoint.y, targetPoint.y, ratio);
        }
    }

    /**
     * The initial blur radius is 5dp times 0.5, and alpha 1 maps to paint alpha 255.
     */
    public BrushStroke() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha((int) (alpha * 255));
        paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() * blurRatio, BlurMaskFilter.Blur.NORMAL));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public void drawStroke(Canvas canvas, float startX, float startY, float x, float y) {
        PointF point = PerspectiveUtil.inverseMapPoint(
                startX,
                startY,
                x,
                y,
                this.canvas.getWidth(), this.canvas.getHeight()
        );
        targetPoint.set(point.x, point.y);


        // Segment length is half the stroke width, so a 10px stroke advances in 5px segments.
        float maxStep = paint.getStrokeWidth() / 2f;
        currentPoint.set(startPoint);
        stepTowards(stepPoint, currentPoint, targetPoint, maxStep);

        // Draws only while the next step point is still closer to startPoint than the target is.
        // With start (0,0), target (12,0) and a 10px width, segments 0 to 5 and 5 to 10 are drawn,
        // and startPoint becomes (10,0). The undrawn remainder is carried into the next call. If
        // the target equals startPoint, nothing is drawn.
        while (MathUtil.distance(startPoint.x, startPoint.y, stepPoint.x, stepPoint.y) < MathUtil.distance(startPoint.x, startPoint.y, targetPoint.x, targetPoint.y)){
            this.canvas.drawLine(currentPoint.x, currentPoint.y, stepPoint.x, stepPoint.y, paint);
            currentPoint.set(stepPoint);
            stepTowards(stepPoint, currentPoint, targetPoint, maxStep);
        }
        startPoint.set(currentPoint);

        // The caller's canvas is fully cleared to transparent before the bitmap is drawn at the
        // origin, so it shows only the bitmap's content.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    /**
     * Returns early when both values match the stored ones. The blur ratio is clamped to [0.1, 1],
     * but the width is not. For example, width 20 with ratio 2 stores ratio 1 and uses a blur
     * radius of 20.
     */
    public void setStrokeAndBlur(float strokeWidth, float blurRatio){
        if (MathUtil.FloatCompare.isEqual(this.strokeWidth, strokeWidth) && MathUtil.FloatCompare.isEqual(this.blurRatio, blurRatio)) {
            return;
        }
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
        this.blurRatio = MathUtil.clamp(blurRatio, 0.1f, 1f);
        paint.setMaskFilter(new BlurMaskFilter(strokeWidth * this.blurRatio, BlurMaskFilter.Blur.NORMAL));
    }
}
