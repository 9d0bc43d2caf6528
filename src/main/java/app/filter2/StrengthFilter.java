/*
 * Adds one float uniform, strength, on top of the two-input filter it extends.
 */
package app.filter2;

/**
 * 强度滤镜.
 */
public final class StrengthFilter extends DualInputFilter {

    /**
     * 滤镜颗粒度句柄.
     */
    public int strengthLocation;

    /**
     * 滤镜颗粒度值.
     */
    public float strengthValue;

    public StrengthFilter(final String vertexShader) {
        super(vertexShader);
    }

    @Override
    public final boolean onInitLocations() {
        // Calls the parent first so its uniform locations are looked up as well.
        super.onInitLocations();
        strengthLocation = getUniformLocation("strength");
        return true;
    }

    @Override
    public final void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(strengthValue, strengthLocation);
    }
}
