package app.filter2;

import com.weltetec.depthEditor.R;

import egl.GlResources;

/**
 * Rotates the hue of the input by hue (radians); 0 leaves it as it is.
 */
public final class HueFilter extends BaseFilter {
    public float hue;
    public int hueLocation = -1;

    public HueFilter() {
        super(GlResources.readRawShader(R.raw.hue));
    }

    @Override
    public boolean onInitLocations() {
        hueLocation = getUniformLocation("hueAdjust");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(hue, hueLocation);
    }
}
