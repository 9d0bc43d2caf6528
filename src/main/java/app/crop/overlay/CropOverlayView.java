/*
 * Draws the crop overlay: a dim mask outside the frame, a 3×3 grid, the frame border and thick
 * L-shaped corner handles, all from the edge and shadow fields. The frame-edge setters do not
 * redraw, so a caller must invalidate after moving the frame. setCornerTouchLineLen and
 * setCropTypeId redraw only when the value changes.
 */
package app.crop.overlay;

import app.context.ScreenUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

public final class CropOverlayView extends View {
    public int cornerTouchLineLen;
    public final int touchLineWidth;
    public final Paint maskPaint;
    public final Paint linePaint;
    public float cropFrameB;
    public float cropFrameL;
    public float cropFrameR;
    public float cropFrameT;
    public float shadowBottom;
    public float shadowLeft;
    public float shadowRight;
    public float shadowTop;
    public final Path cornerPath;
    public final int gridStrokeWidth;
    public final int frameStrokeWidth;
    @CropType.ID
    public int cropType;

    public CropOverlayView(Context context) {
        super(context, null, 0);
        this.touchLineWidth = ScreenUtil.dpToPx(6.0f);
        this.cornerTouchLineLen = ScreenUtil.dpToPx(30.0f);
        this.frameStrokeWidth = ScreenUtil.dpToPx(1.0f);
        this.gridStrokeWidth = ScreenUtil.dpToPx(1.0f);
        Paint paint = new Paint();
        this.linePaint = paint;
        this.cornerPath = new Path();
        this.maskPaint = new Paint();
        // -1 is opaque white for the lines and -16777216 is opaque black for their soft shadow;
        // the mask is black at about half alpha.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(ScreenUtil.dpToPx(1.5f), 0.0f, 0.0f, -16777216);
        Paint paint2 = this.maskPaint;
        paint2.setColor(Color.parseColor("#7f000000"));
    }

    public int getCornerTouchLineLen() {
        return this.cornerTouchLineLen;
    }

    public float getCropFrameB() {
        return this.cropFrameB;
    }

    /**
     * Bottom minus top, so the result is negative if the edges are set inverted.
     */
    public float getCropFrameH() {
        return getCropFrameB() - getCropFrameT();
    }

    public float getCropFrameL() {
        return this.cropFrameL;
    }

    public float getCropFrameR() {
        return this.cropFrameR;
    }

    public float getCropFrameT() {
        return this.cropFrameT;
    }

    public float getCropFrameW() {
        return getCropFrameR() - getCropFrameL();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        getHeight();
        float f = this.cropFrameL;
        float f2 = this.cropFrameT;
        float f3 = this.cropFrameR;
        float f4 = this.cropFrameB;
        float f6 = f3 - f;
        float f7 = f4 - f2;
        // The four mask rectangles form a pinwheel: top runs from shadowLeft to the frame's right
        // edge, right from shadowTop to its bottom edge, bottom from its left edge to shadowRight,
        // and left from its top edge to shadowBottom. Each outer corner is covered exactly once,
        // so no area is darkened twice.
        canvas.drawRect(this.shadowLeft, this.shadowTop, f3, f2, this.maskPaint);
        canvas.drawRect(f3, this.shadowTop, this.shadowRight, f4, this.maskPaint);
        canvas.drawRect(f, f4, this.shadowRight, this.shadowBottom, this.maskPaint);
        canvas.drawRect(this.shadowLeft, f2, f, this.shadowBottom, this.maskPaint);
        Paint paint2 = this.linePaint;
        paint2.setStrokeWidth((float) this.gridStrokeWidth);
        // The grid splits the frame into thirds; for top 100 and bottom 400 the height is 300, so
        // the horizontal lines fall at 200 and 300.
        float f8 = (f7 / 3.0f) + f2;
        canvas.drawLine(f, f8, f3, f8, paint2);
        float f9 = (f7 * 2.0f) / 3.0f;
        float f10 = f9 + f2;
        canvas.drawLine(f, f10, f3, f10, paint2);
        float f11 = (f6 / 3.0f) + f;
        canvas.drawLine(f11, f2, f11, f4, paint2);
        float f12 = ((2.0f * f6) / 3.0f) + f;
        canvas.drawLine(f12, f2, f12, f4, paint2);
        // One paint serves the grid, the border and the corners, so each stage must set its stroke
        // width before drawing.
        paint2.setStrokeWidth((float) this.frameStrokeWidth);
        canvas.drawRect(f, f2, f3, f4, paint2);
        int i = this.touchLineWidth;
        paint2.setStrokeWidth((float) i);
        // Corner strokes are moved outward by half their width so their inner edge lies on the
        // frame; a 12 px stroke is offset by 6 px.
        float f13 = ((float) i) / 2.0f;
        Path path = this.cornerPath;
        // The path is reused on every draw, so without a reset the earlier corners would pile up.
        path.reset();
        // Each corner is one moveTo and two lineTo calls forming an L that runs cornerTouchLineLen
        // along both edges, in the order top-left, top-right, bottom-right, bottom-left.
        path.moveTo(f - f13, f2 + ((float) this.cornerTouchLineLen));
        path.lineTo(f - f13, f2 - f13);
        path.lineTo(f + ((float) this.cornerTouchLineLen), f2 - f13);
        path.moveTo(f3 - ((float) this.cornerTouchLineLen), f2 - f13);
        path.lineTo(f3 + f13, f2 - f13);
        path.lineTo(f3 + f13, f2 + ((float) this.cornerTouchLineLen));
        path.moveTo(f3 + f13, f4 - ((float) this.cornerTouchLineLen));
        path.lineTo(f3 + f13, f4 + f13);
        path.lineTo(f3 - ((float) this.cornerTouchLineLen), f4 + f13);
        path.moveTo(f + ((float) this.cornerTouchLineLen), f4 + f13);
        path.lineTo(f - f13, f4 + f13);
        path.lineTo(f - f13, f4 - ((float) this.cornerTouchLineLen));
        canvas.drawPath(path, paint2);
    }

    public void setCornerTouchLineLen(int i) {
        if (this.cornerTouchLineLen == i) {
            return;
        }
        this.cornerTouchLineLen = i;
        invalidate();
    }

    /**
     * The edge setters do not invalidate; the new frame appears only on the next redraw.
     */
    public void setCropFrameB(float f) {
        this.cropFrameB = f;
    }

    public void setCropFrameL(float f) {
        this.cropFrameL = f;
    }

    public void setCropFrameR(float f) {
        this.cropFrameR = f;
    }

    public void setCropFrameT(float f) {
        this.cropFrameT = f;
    }

    public void setCropTypeId(int id) {
        if (this.cropType == id) {
            return;
        }
        this.cropType = id;
        invalidate();
    }
}
