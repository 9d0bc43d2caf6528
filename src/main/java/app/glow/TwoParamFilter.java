package app.glow;

import gpufilter.ColorParser;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import android.opengl.GLES20;

public final class TwoParamFilter extends ColorParser {
    public static final String fragmentShader = GlUtil.loadShaderSource(2131820707);

    public TwoParamFilter() {
        super(fragmentShader);
    }

    /**
     * These defaults are sent on every onDraw until applyUniforms replaces them.
     */
    public float ti = 0.4f, ta = 1.0f;
    public int uTiLocation, uTaLocation;

    @Override
    public void onInit() {
        super.onInit();
        uTiLocation = GLES20.glGetUniformLocation(programId, "uTi");
        uTaLocation = GLES20.glGetUniformLocation(programId, "uTa");
    }

    @Override
    public void onDraw() {
        setFloat(ti = ti, uTiLocation);
        setFloat(ta = ta, uTaLocation);
    }

    @Override
    public void applyUniforms(FxBean fxBean) {
        // The fields are updated as well, so the next onDraw sends these values again.
        ti = fxBean.getFloat("uTi");
        setFloat(ti, uTiLocation);
        ta = fxBean.getFloat("uTa");
        setFloat(ta, uTaLocation);
    }
}
