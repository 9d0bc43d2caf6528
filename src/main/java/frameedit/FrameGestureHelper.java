/*
 * Keeps a FrameMoveParam that describes an origin rectangle plus its current scale, rotation and
 * translation, and derives corner points from it. getTransformedCorners maps the origin corners
 * through that transform; resetRect recentres the rectangle and clears the transform;
 * applyRenderRatio records the show-area size and which axis carries the render ratio. resetRect
 * sets the changed flag, and nothing in this class clears it. angleBetween gives the angle of the
 * line joining the first two pointers of a touch event.
 */
package frameedit;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean.FrameMoveParam;

public final class FrameGestureHelper {

    public final FrameMoveParam moveParam;

    public boolean changed;

    /** Whether the frame canvas takes gestures (GestureControlView reads it); nothing turns it off yet. */
    public boolean enabled = true;

    public FrameGestureHelper(FrameMoveParam moveParam) {
        this.moveParam = moveParam;
    }

    /**
     * Returns degrees from -180 to 180 for the vector from pointer 1 to pointer 0. For example,
     * pointer 0 at (10,0) and pointer 1 at (0,0) gives 0, and pointer 0 at (0,10) gives 90; the
     * event must hold two pointers.
     */
    public static float angleBetween(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Corners come as x,y pairs in the order left-top, left-bottom, right-top, right-bottom, with
     * no transform applied.
     */
    public float[] getOriginCorners() {
        FrameMoveParam param = moveParam;
        return new float[]{
                param.getOriginRectF().left, param.getOriginRectF().top,
                param.getOriginRectF().left, param.getOriginRectF().bottom,
                param.getOriginRectF().right, param.getOriginRectF().top,
                param.getOriginRectF().right, param.getOriginRectF().bottom
        };
    }

    public float[] getTransformedCorners() {
        FrameMoveParam param = moveParam;
        float[] corners = new float[]{
                param.getOriginRectF().left, param.getOriginRectF().top,
                param.getOriginRectF().left, param.getOriginRectF().bottom,
                param.getOriginRectF().right, param.getOriginRectF().top,
                param.getOriginRectF().right, param.getOriginRectF().bottom
        };
        // Scale and rotate around the rect center, then translate.
        Matrix matrix = new Matrix();
        // Worked case: origin (0,0,100,100), scale 2, rotation 0, translation (10,0) maps left-top
        // to (-50,-50) and then to (-40,-50).
        matrix.setScale(param.getCurScale(), param.getCurScale(),
                (param.getOriginRectF().left + param.getOriginRectF().right) / 2,
                (param.getOriginRectF().top + param.getOriginRectF().bottom) / 2);
        matrix.postRotate(param.getCurRotation(),
                (param.getOriginRectF().left + param.getOriginRectF().right) / 2,
                (param.getOriginRectF().top + param.getOriginRectF().bottom) / 2);
        matrix.postTranslate(param.getCurTransX(), param.getCurTransY());
        matrix.mapPoints(corners);
        return corners;
    }

    /**
     * For example, focus (200,300) with size 100x50 gives origin (150,275,250,325), and the
     * transform returns to identity.
     */
    public void resetRect(PointF defaultFocusPoint, float rectW, float rectH) {
        FrameMoveParam param = moveParam;
        param.getOriginRectF().set(defaultFocusPoint.x - rectW / 2, defaultFocusPoint.y - rectH / 2,
                defaultFocusPoint.x + rectW / 2, defaultFocusPoint.y + rectH / 2);
        changed = true;
        param.setCurScale(1f);
        param.setCurRotation(0f);
        param.setCurTransX(0f);
        param.setCurTransY(0f);
    }

    /**
     * When checked, the width ratio takes renderRatio and the height ratio is 1; when unchecked it
     * is the reverse.
     */
    public void applyRenderRatio(boolean checked, int showAreaW, float renderRatio, int showAreaH) {
        FrameMoveParam param = moveParam;
        param.setShowAreaW(showAreaW);
        param.setShowAreaH(showAreaH);
        if (checked) {
            param.setRenderHRatio(1);
            param.setRenderWRatio(renderRatio);
        } else {
            param.setRenderWRatio(1);
            param.setRenderHRatio(renderRatio);
        }
    }

}
