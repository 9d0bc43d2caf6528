/*
 * Holds mutable placement fields for a mesh, along with a factory that produces nine evenly spaced
 * values spanning -1 to 1.
 */
package gl3;

public final class Mesh {
    public int index;
    public float[] values;
    public float x, y;
    public int offsetX, offsetY;
    public boolean isCleared;
    public int rotation;
    public int width, height;
    public boolean flipped;

    public Mesh() {}

    public Mesh(int ignored) {}

    public static final class VertexFactory {
        /**
         * For i from 0 to 3, values[i] = -1 + i/4, and values[8 - i] is its negation. Together
         * with the center 0 this gives -1, -0.75, -0.5, -0.25, 0, 0.25, 0.5, 0.75, 1.
         */
        public static float[] createVertices() {
            float[] values = new float[9];
            values[4] = 0.0f;
            float step = 1.0f / 4;
            int i = 0;
            while (i < 4) {
                float val = -1.0f + (i * step);
                values[i] = val;
                values[8 - i] = -val;
                i++;
            }
            return values;
        }
    }
}
