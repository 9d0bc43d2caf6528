/*
 * Vertical counterpart of BlurHorizontalFilter, with the same uniforms: after the base setup,
 * stride goes out as a float and resolution[0..1] as iResolution before every draw.
 */
package blurfilter;

import app.gl.filter.ColorOverrideDrawer;

public final class BlurVerticalFilter extends ColorOverrideDrawer {

    public float[] resolution;
    public float stride;

    public BlurVerticalFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override public final void beforeDraw() {
        super.beforeDraw();
        setFloat("stride", stride);
        setFloatVec2("iResolution", resolution, 0);
    }
}
