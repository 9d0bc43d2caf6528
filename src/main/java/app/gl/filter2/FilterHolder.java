/*
 * Holds one QuadPass drawn with a single fragment shader asset.
 */
package app.gl.filter2;

public final class FilterHolder {

    public final QuadPass pipeline = new QuadPass("9eabe60bef49e01d894d135149ec41d2");

}
