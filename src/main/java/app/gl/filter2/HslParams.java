/*
 * Bundles three HSL values with the QuadPass that draws them.
 */
package app.gl.filter2;

public final class HslParams {
    public float[] hslValues = new float[3];
    public final QuadPass program = new QuadPass("9dc5863133b10c2619cc01c1da431c7e");
}
