package facedata;

/** One detected face: its box (left, top, right, bottom) and its landmarks as x, y pairs. */
public final class FaceInfo {
    public final float[] rect;
    public final float[] points;
    public final int pointCount;

    public FaceInfo(float[] rect, float[] points, int pointCount) {
        this.rect = rect;
        this.points = points;
        this.pointCount = pointCount;
    }
}
