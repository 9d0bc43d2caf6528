/*
 * Sends one float, "brightness", to a raw-resource fragment shader; setParams converts a slider
 * value into it through MiscUtils.scaleAndOffset.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

public final class BrightnessFilter extends BaseFilter {
    public float brightness = 0.0f;
    public int brightnessLocation;

    public BrightnessFilter() {
        super(GlResources.readRawShader(R.raw.brightness));
    }

    @Override
    public boolean onInitLocations() {
        brightnessLocation = getUniformLocation("brightness");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(brightness, brightnessLocation);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            // The slider value is scaled by 100 first, so 0.5 becomes percent 50 before the
            // mapping with constants 0.5, 100 and -0.25.
            final double percent = params[0] * 100;
            brightness = (float) MiscUtils.scaleAndOffset(percent, 0.5, 100, -0.25);
        }
    }
}
