/*
 * Models a layer as four corner points, each an [x, y] pair read from JSON, and derives its size,
 * aspect ratio, tilt and OpenGL vertex positions from them. Every derived value first checks
 * isValid, which needs all four arrays to be non-null with exactly two entries each, and falls
 * back to 0 or null otherwise.
 */
package com.weltetec.ccd.model.splice;

import dispatch.DeviceUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 由四个顶点构成的图层数据
 */
public class SpliceCorner {

    private static final String TAG = "Corner";

    /**
     * All four corners default to the same point, so a fresh instance has width, height and ratio
     * 0.
     */
    @JsonProperty("leftTop")
    private float[] leftTop = new float[]{0.1207f, 0.1724f};
    @JsonProperty("rightTop")
    private float[] rightTop = new float[]{0.1207f, 0.1724f};
    @JsonProperty("rightBottom")
    private float[] rightBottom = new float[]{0.1207f, 0.1724f};
    @JsonProperty("leftBottom")
    private float[] leftBottom = new float[]{0.1207f, 0.1724f};

    public float[] getLeftBottom() {
        return leftBottom;
    }

    public float[] getLeftTop() {
        return leftTop;
    }

    public float getRatio() {
        return getHeight() != 0 ? getWidth() / getHeight() : 0;
    }

    public float[] getRightBottom() {
        return rightBottom;
    }

    public float[] getRightTop() {
        return rightTop;
    }

    public float getRotation() {
        return isValid() ? (float) Math.toDegrees(getRotationRadius()) : 0;
    }

    public boolean isValid() {
        return leftTop != null && rightTop != null && rightBottom != null && leftBottom != null
                && leftTop.length == 2 && rightTop.length == 2 && rightBottom.length == 2 && leftBottom.length == 2;
    }

    /**
     * @return 左边线相对竖直方向的倾斜角（弧度）
     */
    public float getRotationRadius() {
        // Takes the atan of the horizontal offset over the vertical distance from leftBottom to
        // leftTop. Example: leftTop (0.2, 0.1) and leftBottom (0.1, 0.5) give atan(0.1 / 0.4),
        // about 0.245 rad or 14 degrees.
        return isValid()
                ? (float) Math.atan((leftTop[0] - leftBottom[0]) / Math.abs(leftTop[1] - leftBottom[1])) : 0;
    }

    private float value2GlVertex(float vertex) {
        return DeviceUtils.lerp(-1, 1, vertex);
    }

    /**
     * Returns x, y pairs in the order leftBottom, rightBottom, leftTop, rightTop. Each y is
     * divided by videoRatio, then both axes are lerped between -1 and 1, so x 0.5 becomes 0.
     */
    public float[] getLayerGlVertex(float videoRatio) {
        if (!isValid()) {
            return null;
        }
        float[] positions = new float[8];
        positions[0] = value2GlVertex(leftBottom[0]);
        positions[1] = value2GlVertex(leftBottom[1] / videoRatio);
        positions[2] = value2GlVertex(rightBottom[0]);
        positions[3] = value2GlVertex(rightBottom[1] / videoRatio);
        positions[4] = value2GlVertex(leftTop[0]);
        positions[5] = value2GlVertex(leftTop[1] / videoRatio);
        positions[6] = value2GlVertex(rightTop[0]);
        positions[7] = value2GlVertex(rightTop[1] / videoRatio);
        return positions;
    }

    public float getWidth() {
        return isValid()
                ? DeviceUtils.distance(leftTop[0], leftTop[1], rightTop[0], rightTop[1]) : 0f;
    }

    public float getHeight() {
        return isValid()
                ? DeviceUtils.distance(leftTop[0], leftTop[1], leftBottom[0], leftBottom[1]) : 0f;
    }

}
