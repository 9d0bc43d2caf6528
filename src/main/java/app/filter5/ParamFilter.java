/*
 * Shader filter built from a width and height, carrying index, count, scale and strength settings
 * that it does not read itself.
 */
package app.filter5;

public final class ParamFilter extends ShaderFilter {
    public int width;
    public int height;
    public int index;
    public int count;
    public float scale;
    public float strength;

    public ParamFilter(int width, int height) {
        super(width, height);
    }

}
