/*
 * Plain holder of point index, count, scale and float values.
 */
package app.face;

public final class ReshapeParams {
    public int pointIndex;
    public int count;
    public float scale;
    public float[] values;
}
