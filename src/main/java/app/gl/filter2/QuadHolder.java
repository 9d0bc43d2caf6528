/*
 * Holds a single QuadPass built from its own fragment shader asset.
 */
package app.gl.filter2;

public final class QuadHolder {
    public final QuadPass quad = new QuadPass("4d480ff9bb5d174bdae8b48dacfec7ae");

}
