/*
 * Sends one float, "contrast", to a raw-resource fragment shader; it starts at 1.0 and changes
 * only through setParams or setContrast.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

public final class ContrastFilter extends BaseFilter {
    public float contrast = 1.0f;
    public int contrastLocation;

    public ContrastFilter() {
        super(GlResources.readRawShader(R.raw.contrast));
    }

    @Override
    public boolean onInitLocations() {
        contrastLocation = getUniformLocation("contrast");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(contrast, contrastLocation);
    }

    public void setParams(float[] params) {
        if (params.length > 0) {
            final double percent = params[0] * 100;
            setContrast(percent);
        }
    }

    /**
     * Takes a percent, not the raw slider value: setParams passes params[0] times 100, so 0.5
     * arrives as 50 before the mapping with 1, 100 and 0.5.
     */
    public void setContrast(double percent) {
        this.contrast = (float) MiscUtils.scaleAndOffset(percent, 1, 100, 0.5);
    }
}
