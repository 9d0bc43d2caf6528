/*
 * A DualInputFilter built from the caller's shader source. It also looks up the inputImageTexture3
 * uniform before the base class does its own lookups, and otherwise defers to DualInputFilter.
 */
package shader.filter;

import app.filter2.DualInputFilter;

public final class InputTextureFilter extends DualInputFilter {

    public InputTextureFilter(String shaderSource) {
        super(shaderSource);
    }

    @Override
    public final boolean onInitLocations() {
        getUniformLocation("inputImageTexture3");
        super.onInitLocations();
        return true;
    }

    @Override
    public final void onBindUniforms() {
        super.onBindUniforms();
    }
}
