/*
 * Drives a shader, loaded from a raw resource, whose iTime uniform advances by 0.02 on every
 * uniform bind and wraps back to zero. strength and density come from setParams or are set
 * directly, as MultiPassEffect does.
 */
package app.shader;

import app.filter2.BaseFilter;
import egl.GlResources;

public final class TimedEffect extends BaseFilter {
    public int timeLocation;
    public int strengthLocation;
    public int densityLocation;
    public float strength;
    public float density;
    /**
     * The animation phase, which is kept between binds and advanced only in onBindUniforms.
     */
    public float time = 0.0f;

    @Override // app.filter2.BaseFilter
    public final boolean onInitLocations() {
        this.timeLocation = getUniformLocation("iTime");
        this.strengthLocation = getUniformLocation("strength");
        this.densityLocation = getUniformLocation("density");
        return true;
    }

    @Override // app.filter2.BaseFilter
    public final void onBindUniforms() {
        // Each bind moves time forward by 0.02, so the rate depends on how often uniforms are
        // bound.
        float previous = this.time;
        float next = previous + 0.02f;
        this.time = next;
        // Once the step goes past 1.0, for example 1.01, zero is stored and sent instead.
        if (next > 1.0f) {
            next = 0.0f;
        }
        this.time = next;
        BaseFilter.setUniform1f(next, this.timeLocation);
        BaseFilter.setUniform1f(this.strength, this.strengthLocation);
        BaseFilter.setUniform1f(this.density, this.densityLocation);
    }

    @Override // app.filter2.BaseFilter
    public final void setParams(float[] values) {
        // Only a two-value array is accepted: values[0] is strength and values[1] is density.
        // Other lengths change nothing.
        if (values.length == 2) {
            this.strength = values[0];
            this.density = values[1];
        }
    }

    public TimedEffect() {
        super(GlResources.readRawResource(2131820714));
    }
}
