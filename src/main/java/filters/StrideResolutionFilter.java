/*
 * Same upload as StrideFilter: stride as one float, and width and height as the two-float
 * iResolution before each draw.
 */
package filters;

import app.filter5.ShaderFilter;

public final class StrideResolutionFilter extends ShaderFilter {
    public int width;
    public int height;
    public float stride;

    public StrideResolutionFilter(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final void onPreDraw() {
        setUniform("stride", "1f", stride);
        setUniform("iResolution", "2f", new float[]{width, height});
    }
}
