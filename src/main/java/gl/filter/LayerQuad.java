/*
 * Holds one grid cell's four xyz corners and four uv pairs.
 */
package gl.filter;

public final class LayerQuad {
    public float[] positions;
    public float[] texCoords;
}
