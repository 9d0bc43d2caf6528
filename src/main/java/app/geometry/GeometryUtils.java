/*
 * Float geometry helpers for Android graphics. FloatRect stores a rectangle as top-left x/y plus
 * width/height and converts to and from the edge-based RectF. FloatSize is a mutable width/height
 * pair, used as the result of fitSize, which scales a size down so its longer side equals a limit.
 */
package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import java.io.Serializable;

/**
 * Geometry utility class. Provides floating point rectangle/size helpers and
 * aspect fitting.
 */
public final class GeometryUtils {

    /**
     * Uses a fixed absolute tolerance of 1e-6, so it does not scale with large magnitudes.
     */
    public static boolean isAlmostEqual(float a, float b) {
        return Math.abs(a - b) < 1.0E-6f;
    }

    public static FloatSize fitSize(float width, float height, int maxLength) {
        // Both sides must be strictly below the limit to pass through unchanged. A side exactly
        // equal to maxLength goes through the scaling path, which returns the same size anyway.
        if (width < maxLength && height < maxLength) {
            return new FloatSize(width, height);
        }
        // Example: 4000x3000 with maxLength 1000 gives ratio 1.333 and, since width > height, a
        // result of 1000x750. A 3000x4000 input gives 750x1000.
        float ratio = (1.0f * width) / height;
        // Square inputs take the second branch. For 2000x2000 the ratio is 1, which yields
        // 1000x1000.
        if (width > height) {
            return new FloatSize(maxLength, maxLength / ratio);
        }
        return new FloatSize(maxLength * ratio, maxLength);
    }

    public static final class FloatRect implements Serializable {

        public float x;

        public float y;

        public float width;

        public float height;

        public FloatRect() {
        }

        /**
         * A null or too-short array returns early and leaves all four fields at 0. Only indexes
         * 0..3 are read, as x, y, width and height.
         */
        public FloatRect(float[] rectArr) {
            if (rectArr == null || rectArr.length < 4) {
                return;
            }
            this.x = rectArr[0];
            this.y = rectArr[1];
            this.width = rectArr[2];
            this.height = rectArr[3];
        }

        public FloatRect(FloatRect rect) {
            this(rect.x, rect.y, rect.width, rect.height);
        }

        /**
         * Converts RectF edges to a size. For example, left 10, right 50 gives width 40.
         */
        public FloatRect(RectF rect) {
            this(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
        }

        public FloatRect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public void init(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public void offset(float dx, float dy) {
            this.x += dx;
            this.y += dy;
        }

        /**
         * The int accessors cast, which truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
         */
        public int hInt() {
            return (int) this.height;
        }

        public int wInt() {
            return (int) this.width;
        }

        public int xInt() {
            return (int) this.x;
        }

        public int yInt() {
            return (int) this.y;
        }

        public float getLeft() {
            return this.x;
        }

        public float getRight() {
            return this.x + this.width;
        }

        public float getBottom() {
            return this.y + this.height;
        }

        public float getTop() {
            return this.y;
        }

        public RectF toRectF() {
            return new RectF(this.x, this.y, this.x + this.width, this.y + this.height);
        }

        public float centerX() {
            return this.x + (this.width / 2.0f);
        }

        public float centerY() {
            return this.y + (this.height / 2.0f);
        }

        public PointF centerPoint() {
            return new PointF(centerX(), centerY());
        }

        @Override
        public String toString() {
            // String.format without a Locale uses the default locale, so the decimal separator may
            // be a comma.
            return String.format("[%.2f,%.2f, %.2f,%.2f]", Float.valueOf(this.x), Float.valueOf(this.y), Float.valueOf(this.width), Float.valueOf(this.height));
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof FloatRect)) {
                return false;
            }
            FloatRect floatRect = (FloatRect) obj;
            // Compares exactly with ==, not with isAlmostEqual. Fields holding NaN never match,
            // while 0.0 and -0.0 do.
            return this.x == floatRect.x && this.y == floatRect.y && this.width == floatRect.width && this.height == floatRect.height;
        }
    }

    /**
     * Mutable, and set either through the constructor or through init.
     */
    public static final class FloatSize implements Serializable {

        public float width;

        public float height;

        public FloatSize(float w, float h) {
            this.width = w;
            this.height = h;
        }

        public void init(float w, float h) {
            this.width = w;
            this.height = h;
        }
    }
}
