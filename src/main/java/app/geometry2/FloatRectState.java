/*
 * Holds a rectangle's position, size and angle as public floats and gives the class value
 * equality.
 */
package app.geometry2;

import android.graphics.Matrix;

import java.util.Objects;

/**
 * 浮点坐标系统.
 */
public final class FloatRectState {

    /**
     * 左上角X坐标.
     */
    public float x;

    /**
     * 左上角Y坐标.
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
    public float angle;

    public FloatRectState() {
        new Matrix();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FloatRectState that = (FloatRectState) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Float.compare(that.x, x) == 0 &&
                Float.compare(that.y, y) == 0 &&
                Float.compare(that.width, width) == 0 &&
                Float.compare(that.height, height) == 0 &&
                Float.compare(that.angle, angle) == 0 &&
                Float.compare(0.0F, 0.0F) == 0 &&
                Float.compare(0.0F, 0.0F) == 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value and uses Float.hashCode, which agrees with Float.compare,
        // so equal instances hash alike.
        return Objects.hash(x, y, width, height, angle, 0.0F, 0.0F);
    }
}
