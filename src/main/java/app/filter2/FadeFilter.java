package app.filter2;

import com.weltetec.depthEditor.R;

import egl.GlResources;

/**
 * Applies the tonal (structure) adjustment at intensity; 0 leaves the input as it is.
 */
public final class FadeFilter extends BaseFilter {
    public float intensity;
    public int intensityLocation = -1;

    public FadeFilter() {
        super(GlResources.readRawShader(R.raw.fade));
    }

    @Override
    public boolean onInitLocations() {
        intensityLocation = getUniformLocation("intensity");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(intensity, intensityLocation);
    }
}
