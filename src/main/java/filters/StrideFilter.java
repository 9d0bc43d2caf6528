/*
 * Uploads stride as one float and the current width and height as the two-float iResolution before
 * each draw; the caller sets all three first.
 */
package filters;

import app.filter5.ShaderFilter;

public final class StrideFilter extends ShaderFilter {
    public int width, height;
    public float stride;

    public StrideFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void onPreDraw() {
        setUniform("stride", "1f", stride);
        setUniform("iResolution", "2f", new float[]{width, height});
    }
}
