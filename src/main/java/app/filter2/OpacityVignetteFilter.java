/*
 * Blends the input with a second texture under an "opacity" uniform, optionally passing the input
 * through a SaturationFilter2 pass first. applyWithVignette is the entry point that sets both and
 * runs process.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import egl.GlResources;

import app.gl6.GlTexture;

public final class OpacityVignetteFilter extends DualInputFilter {
    public float opacity;
    public float vignetteStrength;
    public int opacityLocation;
    public boolean vignetteEnabled;
    public SaturationFilter2 vignette;

    public OpacityVignetteFilter() {
        super(GlResources.readRawShader(R.raw.def_opacity));
    }

    public OpacityVignetteFilter(int shaderId) {
        super(GlResources.readRawShader(shaderId));
    }

    @Override public boolean onInitLocations() {
        super.onInitLocations();
        opacityLocation = getUniformLocation("opacity");
        return true;
    }

    /**
     * Empty, so release leaves opacity and the vignette settings untouched.
     */
    @Override public void onReset() {
    }

    @Override public void release() {
        if (vignette != null) {
            vignette.release();
        }
        super.release();
    }

    @Override public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(opacity, opacityLocation);
    }

    /**
     * The vignette filter is created on first need and kept; its result replaces the input, so
     * process then consumes that texture rather than the original.
     */
    public GlTexture applyWithVignette(GlTexture input, GlTexture second) {
        if (vignetteEnabled) {
            if (this.vignette == null) {
                this.vignette = new SaturationFilter2();
            }
            vignette.amount = vignetteStrength;
            input = vignette.process(input);
        }
        this.secondTexture = second;
        return process(input);
    }
}
