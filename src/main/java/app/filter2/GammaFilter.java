/*
 * Feeds the input through a BloomFilter pass into a cached texture and uses that result as the
 * second input of a gamma shader with an "intensity" uniform. prepare readies both programs and
 * sets both blur radii to 2.2 each time it runs; renderTo runs the two passes in that order.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import com.prilaren.utils.EncryptShaderUtil;

public final class GammaFilter extends DualInputFilter {
    public float gamma = 1.0f;
    public final BloomFilter curve = new BloomFilter();
    public TextureCache.CachedTexture outputTarget;
    public int intensityLocation;

    public GammaFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.gamma));
    }

    @Override
    public boolean prepare() {
        // Runs on every draw, because draw calls prepare, so the radius writes repeat each time.
        super.prepare();
        curve.prepare();
        curve.blurX.radius = 2.2f;
        curve.blurY.radius = 2.2f;
        return true;
    }

    @Override
    public boolean onInitLocations() {
        super.onInitLocations();
        intensityLocation = getUniformLocation("intensity");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(gamma, intensityLocation);
    }

    /**
     * onReset runs from release, so a released filter starts again at gamma 1.
     */
    @Override
    public void onReset() {
        gamma = 1f;
    }

    @Override
    public void release() {
        curve.release();
        super.release();
    }

    /**
     * outputTarget is sized by the first input and kept until this point.
     */
    @Override
    public void onDestroy() {
        if (outputTarget != null) {
            outputTarget.release();
            outputTarget = null;
        }
    }

    @Override
    public boolean renderTo(GlTexture input, GlTexture output) {
        if (outputTarget == null) {
            outputTarget = GlContext.currentManager().obtainTexture(input.width, input.height);
        }
        curve.renderTo(input, outputTarget);
        return renderWithSecondTexture(input, outputTarget, (TextureCache.CachedTexture) output);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            // A slider value of 0 gives 1, 0.5 gives about 1.75, and 1 gives about 2.5.
            this.gamma = (float) (100 * params[0] * (double) 0.015f + 1);
        }
    }
}
