/*
 * Holds three mutable vertices and a static helper returning a − b componentwise as a new Vector3,
 * e.g. (3,5,1) − (1,2,1) = (2,3,0).
 */
package app.geometry4;

public final class Triangle {
    public Vector3 vertexA;
    public Vector3 vertexB;
    public Vector3 vertexC;

    public static Vector3 subtract(Vector3 a, Vector3 b) {
        float[] va = a.values;
        float[] vb = b.values;

        return new Vector3(
                va[0] - vb[0],
                va[1] - vb[1],
                va[2] - vb[2]
        );
    }
}
