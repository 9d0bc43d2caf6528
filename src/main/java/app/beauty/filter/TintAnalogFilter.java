/*
 * Renders a lookup pass, then a tint using the first material image at 0.3, then vignette grain at
 * 0.27 through applyGrain. grainOverlay is held only in the resource list, so release3 is what
 * frees it.
 */
package app.beauty.filter;

import com.prilaren.analogcam.AnalogCamera;
import app.filter.lut.LutFilter;
import gl.filter.base.BlendFilter;
import filter.vignette.VignetteFilter;
import app.filter.vignette.VignetteGrainFilter;
import gl4.ShaderFilter;

public final class TintAnalogFilter extends AnalogFilter{
    /**
     * This field has no initializer, so the value that initPasses sets during the superclass
     * constructor is kept.
     */
    public BlendFilter tintPass;

    public TintAnalogFilter(final AnalogCamera param) {
        super(param);
    }

    @Override
    public final void initPasses() {
        basePass = new LutFilter();
        tintPass = new BlendFilter(0);
        VignetteFilter vignetteFilter = new VignetteFilter();
        vignetteFilter.init();
        grainPass = vignetteFilter;

        final ShaderFilter grainOverlay = new VignetteGrainFilter();
        grainOverlay.init();

        registerResources(basePass, tintPass, grainPass, grainOverlay);
    }

    @Override
    public final int renderFrame(int inputTexture) {
        int process = applyFilter(strength, inputTexture);
        process = applyPass(process, tintPass, materialTexture, 0.3f);
        process = applyGrain(0.27f, process);
        return process;
    }
}
