/*
 * Drives a shader with a shift uniform and a small parameter array. setParams splits a four-value
 * input into the shift and three stored parameters, and onBindUniforms uploads both.
 */
package app.shader;

import android.opengl.GLES20;

import app.filter2.BaseFilter;

import java.nio.FloatBuffer;

public final class ShiftEffect extends BaseFilter {
    public float shift;
    /**
     * setParams writes three entries here, so this array must exist with room for three before it
     * is called.
     */
    public float[] params;
    public int shiftLocation;
    public int paramsLocation;

    @Override // app.filter2.BaseFilter
    public final boolean onInitLocations() {
        this.shiftLocation = getUniformLocation("shift");
        this.paramsLocation = getUniformLocation("uParams");
        return true;
    }

    @Override // app.filter2.BaseFilter
    public final void onBindUniforms() {
        BaseFilter.setUniform1f(this.shift, this.shiftLocation);
        // The upload is skipped when isValidLocation rejects the uParams location. The count of 1
        // sends a single element.
        if (BaseFilter.isValidLocation(this.paramsLocation)) {
            GLES20.glUniform1fv(this.paramsLocation, 1, FloatBuffer.wrap(this.params));
        }
    }

    @Override // app.filter2.BaseFilter
    public final void setParams(float[] values) {
        // Only exactly four values are accepted. For {s, p, q, r}, shift becomes s and
        // params[0..2] become p, q and r.
        if (values.length == 4) {
            this.shift = values[0];
            for (int i = 1; i < values.length; i++) {
                this.params[i - 1] = values[i];
            }
        }
    }

    public ShiftEffect(String source) {
        super(source);
    }
}
