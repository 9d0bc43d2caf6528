/*
 * Single-input BaseGlFilter that uploads its width, height and radius fields as the size and
 * radius uniforms on each draw.
 */
package gl.filter;

public final class SingleStepSizeRadiusFilter extends BaseGlFilter {
    public int width;
    public int height;
    public float radius;

    @Override
    public final void onBindUniforms() {
        setSize(width, height);
        setRadius(radius);
    }

    @Override
    public final void findLocations() {
        super.findLocations();
        initTextureLocations(1);
    }
}
