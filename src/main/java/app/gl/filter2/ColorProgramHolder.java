/*
 * Holds one QuadPass built from a named shader asset, created together with the holder.
 */
package app.gl.filter2;

public final class ColorProgramHolder {
    public final QuadPass program = new QuadPass("205853084c8321c43bdae2f2d9d42ce0");
}
