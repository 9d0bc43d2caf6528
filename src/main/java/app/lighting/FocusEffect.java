/*
 * Drives a focus shader through two float uniforms, uFocusOffset and uFocus. onInit looks up their
 * locations from program after the base setup. bindUniforms uploads the current field values each
 * time it runs. applyParams changes a field only when its key is present.
 */
package app.lighting;

import android.opengl.GLES20;

import app.fx.params.FxBean;
import gl.util.GlUtil;
import effect.EffectParams;
import effect.ShaderEffect;

/**
 * @brief 聚焦
 */
public final class FocusEffect extends ShaderEffect<EffectParams> {
    public float focusOffset;
    public float focus = 1f;

    public int focusOffsetLocation;
    public int focusLocation;

    public FocusEffect() {
        super(GlUtil.loadShaderSource(2131820732));
    }

    @Override
    public final void onInit() {
        super.onInit();

        focusOffsetLocation = GLES20.glGetUniformLocation(program, "uFocusOffset");
        focusLocation = GLES20.glGetUniformLocation(program, "uFocus");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform1f(focusOffsetLocation, focusOffset);
        GLES20.glUniform1f(focusLocation, focus);

        return draw;
    }

    /**
     * 配置特效参数
     *
     * @param config 指定参数
     */
    @Override
    public final void applyParams(FxBean config) {
        // Each key is optional and a missing key keeps the previous value, so focus stays at 1
        // until a config sets it.
        if (config.params.containsKey("focus.focusOffset"))
            focusOffset = config.getFloat("focus.focusOffset");
        if (config.params.containsKey("focus.focus"))
            focus = config.getFloat("focus.focus");
    }
}
