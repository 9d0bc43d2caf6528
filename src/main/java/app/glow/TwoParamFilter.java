package app.glow;

import color.ColorParser;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import android.opengl.GLES20;

public final class TwoParamFilter extends ColorParser {
    public static final String fragmentShader = GlUtil.loadShaderSource(2131820707);

    public TwoParamFilter() {
        super(fragmentShader);
    }

    /**
     * These defaults are sent on every draw until applyParams replaces them.
     */
    public float ti = 0.4f, ta = 1.0f;
    public int uTiLocation, uTaLocation;

    @Override
    public void onInit() {
        super.onInit();
        uTiLocation = GLES20.glGetUniformLocation(programHandle, "uTi");
        uTaLocation = GLES20.glGetUniformLocation(programHandle, "uTa");
    }

    @Override
    public void applyDefaults() {
        setFloat(ti = ti, uTiLocation);
        setFloat(ta = ta, uTaLocation);
    }

    @Override
    public void applyParams(FxBean fxBean) {
        // The fields are updated as well, so the next draw sends these values again.
        ti = fxBean.getFloat("uTi");
        setFloat(ti, uTiLocation);
        ta = fxBean.getFloat("uTa");
        setFloat(ta, uTaLocation);
    }
}
