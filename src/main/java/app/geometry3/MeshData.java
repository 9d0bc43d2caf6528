package app.geometry3;

/**
 * Plain mesh data holder; all arrays start null.
 */
public final class MeshData {
    public float[] xCoords;
    public float[] yCoords;
    public short[] indices;
}
