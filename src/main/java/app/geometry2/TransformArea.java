/*
 * Models a rectangle rotated about its own center. It stores the unrotated x, y, width and height
 * plus a rotation in degrees. updateCorners maps the four corners through that rotation into
 * corners. updateBounds refreshes corners and stores the largest corner x and y in boundsX and
 * boundsY, and every mutator calls it last. The matrix and corners array are shared scratch state
 * that each update overwrites. fitInside places the box in a container by aspect ratio.
 * scaleAround scales about any point and then rotates back to recover the unrotated box.
 */
package app.geometry2;

import util.MathUtil;

import android.graphics.Matrix;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;

/**
 * 变换区域.
 */
public final class TransformArea {

    /**
     * X坐标.
     */
    public float x;

    /**
     * Y坐标.
     */
    public float y;

    /**
     * 宽度.
     */
    public float width;

    /**
     * 高度.
     */
    public float height;

    /**
     * 角度.
     */
    public float rotation;

    /**
     * 区域坐标x.
     */
    public float boundsX;

    /**
     * 区域坐标y.
     */
    public float boundsY;

    /**
     * 四个角坐标.
     */
    public final float[] corners = new float[8];

    /**
     * Excluded from JSON. Reused as scratch by updateCorners and scaleAround.
     */
    @JsonIgnore
    public final Matrix transform = new Matrix();

    @JsonIgnore
    public final float[] tmpPoint = new float[2];

    static {
        new Matrix();
        new Matrix();
        new Matrix();
    }

    public TransformArea() {
    }


    /**
     * 更新四角坐标.
     */
    public void updateCorners() {
        // Corners go clockwise on screen from the top-left: (l,t), (r,t), (r,b), (l,b), stored as
        // x/y pairs.
        final float l = x;
        final float t = y;
        final float r = x + width;
        final float b = y + height;
        corners[0] = l;
        corners[1] = t;
        corners[2] = r;
        corners[3] = t;
        corners[4] = r;
        corners[5] = b;
        corners[6] = l;
        corners[7] = b;

        transform.reset();
        // Rotates about the box center. Example: x=0, y=0, 100×50 at 90 degrees turns about (50,
        // 25).
        transform.setRotate(rotation, x + width / 2, y + height / 2);
        transform.mapPoints(corners);
    }

    /**
     * 更新区域坐标.
     */
    public void updateBounds() {
        updateCorners();
        // Takes the largest rotated x and y. For the 100×50 box at 90 degrees, the corners span x
        // 25..75 and y -25..75, so both values are 75.
        boundsX = MathUtil.maxOf4(corners[0], corners[2], corners[4], corners[6]);
        boundsY = MathUtil.maxOf4(corners[1], corners[3], corners[5], corners[7]);
        MathUtil.minOf4(corners[0], corners[2], corners[4], corners[6]);
        MathUtil.minOf4(corners[1], corners[3], corners[5], corners[7]);
    }


    /**
     * updateBounds at the end recomputes the bounds, so the boundsX and boundsY copied above are
     * overwritten from the copied geometry.
     */
    public void copyFrom(TransformArea area) {
        x = area.x;
        y = area.y;
        width = area.width;
        height = area.height;
        rotation = area.rotation;
        boundsX = area.boundsX;
        boundsY = area.boundsY;
        updateBounds();
    }


    public float bottom() {
        return y + height;
    }

    public float centerX() {
        return x + width / 2f;
    }

    public float centerY() {
        return y + height / 2f;
    }

    public void fitInside(float containerW, float containerH, double a) {
        // Throws a RuntimeException that names the inputs for a non-positive container size or a
        // ratio that is NaN or not positive.
        if (containerW <= 0 || containerH <= 0 || Double.isNaN(a) || a <= 0) {
            throw new RuntimeException("containerW->" + containerW + ", containerH->" + containerH + " a->" + a);
        }
        // a is width over height. Example: container 1000×500 with a = 4 fills the width, giving
        // height 250 and y = 125. With a = 1 it fills the height, giving width 500 and x = 250.
        if (a > 1.0 * containerW / (double) containerH) {
            x = 0;
            width = containerW;
            height = (float) (containerW / a);
            y = (containerH - height) / 2f;
        } else {
            y = 0;
            height = containerH;
            width = (float) (containerH * a);
            x = (containerW - width) / 2f;
        }
        updateBounds();
    }


    /**
     * Moves by (dx, dy) and keeps the size and rotation.
     */
    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
        updateBounds();
    }

    public float right() {
        return x + width;
    }

    public void scale(float sx, float sy) {
        // Scales about the current center, so the center stays where it is.
        scaleAround(sx, sy, centerX(), centerY());
    }


    public void scaleAround(float sx, float sy, float fulcrumX, float fulcrumY) {
        // Refreshes corners so they hold the rotated box before the scale is applied.
        updateCorners();
        transform.reset();
        transform.setScale(sx, sy, fulcrumX, fulcrumY);
        transform.mapPoints(corners);

        // The midpoint of the top-left and bottom-right corners is the scaled center. Rotating
        // back by -rotation about it leaves the box axis-aligned.
        float centerX = (corners[0] + corners[4]) / 2;
        float centerY = (corners[1] + corners[5]) / 2;
        // setRotate replaces the scale in transform instead of composing with it.
        transform.setRotate(-rotation, centerX, centerY);
        transform.mapPoints(corners);

        // Example: with rotation 0, doubling 100×50 at (0,0) about (50,25) gives x=-50, y=-25,
        // width 200, height 100.
        x = corners[0];
        y = corners[1];
        width = corners[2] - x;
        height = corners[5] - y;

        updateBounds();
    }


    public void setCenter(float cx, float cy) {
        // Keeps the size and moves the box so its center is at (cx, cy).
        x = cx - width / 2f;
        y = cy - height / 2f;
        updateBounds();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        updateBounds();
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        updateBounds();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransformArea that = (TransformArea) o;
        // Compares only the five geometry fields, using MathUtil.FloatCompare.isEqual. The derived
        // bounds and corners are not compared.
        return MathUtil.FloatCompare.isEqual(that.x, x)
                && MathUtil.FloatCompare.isEqual(that.y, y)
                && MathUtil.FloatCompare.isEqual(that.width, width)
                && MathUtil.FloatCompare.isEqual(that.height, height)
                && MathUtil.FloatCompare.isEqual(that.rotation, rotation);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Arrays.hashCode(new Object[]{x, y, width, height, rotation});
    }

    @Override
    public String toString() {
        return "Area{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", r=" + rotation +
                '}';
    }
}
