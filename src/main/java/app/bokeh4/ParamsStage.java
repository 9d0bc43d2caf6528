/*
 * A two-input filter that adds one float uniform, params, filled from strength each time uniforms
 * are bound.
 */
package app.bokeh4;

import app.filter2.DualInputFilter;
import app.filter2.BaseFilter;

public final class ParamsStage extends DualInputFilter {

    /**
     * Starts at 0, so params is uploaded as 0 until a caller sets strength.
     */
    public float strength = 0;

    // uniform locations
    public int p_params;

    public ParamsStage(final String name) {
        super(name);
    }

    @Override
    public boolean onInitLocations() {
        super.onInitLocations();

        // uniform location
        p_params = getUniformLocation("params");

        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();

        BaseFilter.setUniform1f(strength, p_params);
    }
}
