package mesh;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Stack;

import app.geometry4.Vector3;

/**
 * A line mesh of one colour: its points, the vertex and index arrays built from them with their GL
 * buffers, and a model matrix.
 */
public final class IndexedMesh {
    public float[] matrix;
    /** Colour as 0xRRGGBB; the alpha is always opaque. */
    public int color;
    public Stack<Vector3> points;
    public float[] vertices;
    public int[] indices;
    public IntBuffer indexBuffer;
    public FloatBuffer vertexBuffer;
}
