package app.filter2;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

/**
 * Sharpen pass of the camera chain. The camera's sharpen value is a percent with 0 as off; the
 * pass adds the difference between a pixel and its four neighbours, scaled by the strength.
 */
public final class SharpenFilter extends BaseFilter {
    public float strength = 0.0f;
    public int strengthLocation;
    public int texelSizeLocation;
    private double sharpness = 0.0;

    public SharpenFilter() {
        super(GlResources.readRawShader(com.weltetec.depthEditor.R.raw.fragment_shader_sharpen));
    }

    @Override
    public boolean onInitLocations() {
        strengthLocation = getUniformLocation("sharpness");
        texelSizeLocation = getUniformLocation("texelSize");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(strength, strengthLocation);
        // width and height are the size of the texture being drawn (set by draw).
        setUniform2fv(texelSizeLocation, new float[]{1.0f / Math.max(width, 1), 1.0f / Math.max(height, 1)});
    }

    public double getSharpness() {
        return sharpness;
    }

    public void setSharpness(double percent) {
        this.sharpness = percent;
        this.strength = (float) MiscUtils.INSTANCE.scaleAndOffset(percent, 1, 100, 0);
    }
}
