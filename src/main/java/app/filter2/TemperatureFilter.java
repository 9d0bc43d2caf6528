/*
 * Sends "temperature" and "tint" floats to a raw-resource shader; both start at 0 and use the same
 * percent mapping.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

public final class TemperatureFilter extends BaseFilter {
    public float temperature = 0.0f;
    public float tint = 0.0f;
    public int temperatureLocation = -1;
    public int tintLocation = -1;

    public TemperatureFilter() {
        super(GlResources.readRawShader(R.raw.temperature));
    }

    @Override
    public boolean onInitLocations() {
        temperatureLocation = getUniformLocation("temperature");
        tintLocation = getUniformLocation("tint");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(temperature, temperatureLocation);
        setUniform1f(tint, tintLocation);
    }

    @Override
    public void setParams(float[] params) {
        // Needs exactly two values, temperature then tint; any other length leaves both unchanged.
        if (params.length == 2) {
            setTemperature(params[0] * 100f);
            setTint(params[1] * 100f);
        }
    }

    /**
     * Takes a percent, so a slider value of 0.5 arrives as 50.
     */
    public void setTemperature(double percent) {
        this.temperature = (float) MiscUtils.scaleAndOffset(percent, 0.6f, 100, -0.3f);
    }

    public void setTint(double percent) {
        this.tint = (float) MiscUtils.scaleAndOffset(percent, 0.6f, 100, -0.3f);
    }
}
