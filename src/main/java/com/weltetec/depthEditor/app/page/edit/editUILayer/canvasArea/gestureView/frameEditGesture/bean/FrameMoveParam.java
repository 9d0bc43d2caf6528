/*
 * Holds the mutable state of a frame drag or pinch gesture. It keeps the previous touch position
 * and the per-event delta, the accumulated translation, scale and rotation, and the pinch
 * distance, center and angle. It also keeps the origin rectangle, the show-area size and the
 * render ratios. Touch handlers read and write it through the getters and setters between events,
 * and the object getters hand out the live RectF and PointF instances so callers update them in
 * place with set(). copyValueFrom and the copy constructor take every field from another instance,
 * and isTheSameAsAno compares every field.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.bean;

import android.graphics.PointF;
import android.graphics.RectF;

public class FrameMoveParam {
    /**
     * Created eagerly, like the three PointF fields, so the object getters return a usable
     * instance before any setter has run.
     */
    private RectF originRectF = new RectF();
    /**
     * Pointer position of the last processed event; the next move's delta is measured from it.
     */
    private float lastX;
    private float lastY;
    /**
     * Distance between the two pointers at the last pinch step; the next step divides the new
     * distance by it to get its scale factor.
     */
    private float prevDistance;
    private PointF centerPointF = new PointF();
    private PointF curTouch1 = new PointF();
    private PointF curTouch2 = new PointF();
    private float moveX;
    private float moveY;
    /**
     * Identity defaults: scale 1, no rotation, no translation, and render ratios of 1 below.
     */
    private float curScale = 1f;
    private float curRotation = 0f;
    private float curTransX = 0f;
    private float curTransY = 0f;
    /**
     * Pointer angle at the last pinch step; rotation grows by the difference between the new angle
     * and this one.
     */
    private float degree;
    private int showAreaW;
    private int showAreaH;
    private float renderWRatio = 1f;
    private float renderHRatio = 1f;

    public FrameMoveParam() {
    }

    /**
     * Copy constructor; it shares the RectF and PointF instances with other in the same way as
     * copyValueFrom.
     */
    public FrameMoveParam(FrameMoveParam other) {
        copyValueFrom(other);
    }

    /**
     * Primitive fields are copied by value, but the four object fields at the end are assigned by
     * reference. Afterwards both instances hold the same RectF and PointF objects, so a set() on
     * one shows in the other.
     */
    public void copyValueFrom(FrameMoveParam other) {
        lastX = other.lastX;
        lastY = other.lastY;
        prevDistance = other.prevDistance;

        moveX = other.moveX;
        moveY = other.moveY;

        curScale = other.curScale;
        curRotation = other.curRotation;
        curTransX = other.curTransX;
        curTransY = other.curTransY;

        degree = other.degree;
        showAreaW = other.showAreaW;
        showAreaH = other.showAreaH;

        renderWRatio = other.renderWRatio;
        renderHRatio = other.renderHRatio;
        originRectF = other.originRectF;
        curTouch1 = other.curTouch1;
        curTouch2 = other.curTouch2;
        centerPointF = other.centerPointF;
    }

    /**
     * Returns the live instance, not a copy, so a caller's set() changes this param's state
     * directly.
     */
    public PointF getCenterPointF() {
        return centerPointF;
    }

    public float getCurRotation() {
        return curRotation;
    }

    public float getCurScale() {
        return curScale;
    }

    public PointF getCurTouch1() {
        return curTouch1;
    }

    public PointF getCurTouch2() {
        return curTouch2;
    }

    public float getCurTransX() {
        return curTransX;
    }

    public float getCurTransY() {
        return curTransY;
    }

    public float getDegree() {
        return degree;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    public RectF getOriginRectF() {
        return originRectF;
    }

    public float getPrevDistance() {
        return prevDistance;
    }

    public float getRenderHRatio() {
        return renderHRatio;
    }

    public float getRenderWRatio() {
        return renderWRatio;
    }

    public int getShowAreaH() {
        return showAreaH;
    }

    public int getShowAreaW() {
        return showAreaW;
    }

    /**
     * Exact field-by-field equality that returns at the first mismatch. PointF and RectF are
     * compared by their equals on coordinate values, numbers by ==, so 0.0 equals -0.0 while a NaN
     * field makes the result false even against itself; other itself must be non-null.
     */
    public boolean isTheSameAsAno(FrameMoveParam other) {
        if (!this.centerPointF.equals(other.centerPointF)) {
            return false;
        }
        if (!this.curTouch1.equals(other.curTouch1)) {
            return false;
        }
        if (!this.curTouch2.equals(other.curTouch2)) {
            return false;
        }
        if (!this.originRectF.equals(other.originRectF)) {
            return false;
        }
        if (this.lastX != other.lastX) {
            return false;
        }
        if (this.lastY != other.lastY) {
            return false;
        }
        if (this.prevDistance != other.prevDistance) {
            return false;
        }
        if (this.moveX != other.moveX) {
            return false;
        }
        if (this.moveY != other.moveY) {
            return false;
        }
        if (this.curScale != other.curScale) {
            return false;
        }
        if (this.curRotation != other.curRotation) {
            return false;
        }
        if (this.curTransX != other.curTransX) {
            return false;
        }
        if (this.curTransY != other.curTransY) {
            return false;
        }
        if (this.degree != other.degree) {
            return false;
        }
        if (this.showAreaH != other.showAreaH) {
            return false;
        }
        if (this.showAreaW != other.showAreaW) {
            return false;
        }
        if (this.renderHRatio != other.renderHRatio) {
            return false;
        }
        return this.renderWRatio == other.renderWRatio;
    }

    /**
     * Stores the given object itself, so later in-place changes by the caller also change this
     * param.
     */
    public void setCenterPointF(PointF centerPointF) {
        this.centerPointF = centerPointF;
    }

    public void setCurRotation(float curRotation) {
        this.curRotation = curRotation;
    }

    public void setCurScale(float curScale) {
        this.curScale = curScale;
    }

    public void setCurTouch1(PointF curTouch1) {
        this.curTouch1 = curTouch1;
    }

    public void setCurTouch2(PointF curTouch2) {
        this.curTouch2 = curTouch2;
    }

    public void setCurTransX(float curTransX) {
        this.curTransX = curTransX;
    }

    public void setCurTransY(float curTransY) {
        this.curTransY = curTransY;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
    }

    public void setOriginRectF(RectF originRectF) {
        this.originRectF = originRectF;
    }

    public void setPrevDistance(float prevDistance) {
        this.prevDistance = prevDistance;
    }

    public void setRenderHRatio(float renderHRatio) {
        this.renderHRatio = renderHRatio;
    }

    public void setRenderWRatio(float renderWRatio) {
        this.renderWRatio = renderWRatio;
    }

    public void setShowAreaH(int showAreaH) {
        this.showAreaH = showAreaH;
    }

    public void setShowAreaW(int showAreaW) {
        this.showAreaW = showAreaW;
    }

    @Override
    public String toString() {
        return "FrameMoveParam{" +
                "originRectF=" + originRectF +
                ", lastX=" + lastX +
                ", lastY=" + lastY +
                ", prevDistance=" + prevDistance +
                ", centerPointF=" + centerPointF +
                ", curTouch1=" + curTouch1 +
                ", curTouch2=" + curTouch2 +
                ", moveX=" + moveX +
                ", moveY=" + moveY +
                ", curScale=" + curScale +
                ", curRotation=" + curRotation +
                ", curTransX=" + curTransX +
                ", curTransY=" + curTransY +
                ", degree=" + degree +
                ", showAreaW=" + showAreaW +
                ", showAreaH=" + showAreaH +
                ", renderWRatio=" + renderWRatio +
                ", renderHRatio=" + renderHRatio +
                '}';
    }

}
