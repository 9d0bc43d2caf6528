/*
 * Runs the colour lookup, then blends the first material image over it at factor 1 through
 * blendPass; a missing lookup image or material image skips that step and passes the texture
 * through.
 */
package app.beauty.filter;

import com.prilaren.analogcam.AnalogCamera;
import app.filter.lut.LutFilter;
import gl.filter.base.BlendFilter;

/**
 * 基础色彩表，再与材质纹理混合
 */
public final class SimpleAnalogFilter extends AnalogFilter {
    public SimpleAnalogFilter(final AnalogCamera analogCamera) {
        super(analogCamera);
    }

    @Override
    public final void initPasses() {
        basePass = new LutFilter();
        blendPass = new BlendFilter(11);
        registerResources(basePass, blendPass);
    }

    @Override
    public final int renderFrame(int inputTexture) {
        int contribution = applyFilter(strength, inputTexture);
        return applyPass(contribution, blendPass, materialTexture, 1f);
    }
}
