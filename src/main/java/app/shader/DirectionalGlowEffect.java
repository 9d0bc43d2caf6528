/*
 * Drives a shader with three float uniforms and the output resolution. setParams stores three
 * values, and onBindUniforms pushes them together with the filter's width and height.
 */
package app.shader;

import app.filter2.BaseFilter;

public final class DirectionalGlowEffect extends BaseFilter {
    public float firstValue;
    public float secondValue;
    public float thirdValue;
    public int resolutionLocation;
    public int strengthsLocation;
    public int distancesLocation;
    public int directionLocation;

    /**
     * These lookups must run before onBindUniforms, since it writes to the locations stored here.
     */
    @Override // app.filter2.BaseFilter
    public final boolean onInitLocations() {
        this.resolutionLocation = getUniformLocation("iResolution");
        this.strengthsLocation = getUniformLocation("strengths");
        this.distancesLocation = getUniformLocation("distances");
        this.directionLocation = getUniformLocation("direction");
        return true;
    }

    @Override // app.filter2.BaseFilter
    public final void onBindUniforms() {
        // iResolution is built from the BaseFilter width and height as a two-float vector.
        BaseFilter.setUniform2fv(this.resolutionLocation, new float[]{this.width, this.height});
        BaseFilter.setUniform1f(this.firstValue, this.strengthsLocation);
        BaseFilter.setUniform1f(this.secondValue, this.distancesLocation);
        BaseFilter.setUniform1f(this.thirdValue, this.directionLocation);
    }

    @Override // app.filter2.BaseFilter
    public final void setParams(float[] values) {
        // Only an array of exactly three values is taken. Any other length leaves all three fields
        // as they were.
        if (values.length == 3) {
            // Order matters: values {a, b, c} put a in strengths, b in distances and c in
            // direction.
            this.firstValue = values[0];
            this.secondValue = values[1];
            this.thirdValue = values[2];
        }
    }

    public DirectionalGlowEffect(String source) {
        super(source);
    }
}
