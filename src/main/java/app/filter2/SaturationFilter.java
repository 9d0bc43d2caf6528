package app.filter2;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

/**
 * Saturation pass of the camera chain. The camera's saturation value is a percent with 50 as
 * neutral: 0 gives grey, 100 doubles the saturation.
 */
public final class SaturationFilter extends BaseFilter {
    public float amount = 1.0f;
    public int amountLocation;
    private double saturation = 50.0;

    public SaturationFilter() {
        super(GlResources.readRawShader(com.weltetec.depthEditor.R.raw.fragment_shader_saturation));
    }

    @Override
    public boolean onInitLocations() {
        amountLocation = getUniformLocation("saturation");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(amount, amountLocation);
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double percent) {
        this.saturation = percent;
        this.amount = (float) MiscUtils.INSTANCE.scaleAndOffset(percent, 2, 100, 0);
    }
}
