/*
 * Uploads colour, radius, diffuse and brightness uniforms to a line shader, and multiplies the
 * last three by LineParams at bind time. applyParams reads optional line.* keys and leaves any
 * missing value at its previous setting. bindUniforms writes its own uniforms and then returns the
 * base class result. Defaults here are radius 1 and diffuse 2.
 */
package app.lighting;

import android.opengl.GLES20;

import app.dispatch6.CallbackDispatcher2;
import app.fx.params.FxBean;
import gl.util.GlUtil;
import color.ColorParser;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 光影线
 */
public final class LineEffect extends ShaderEffect<LineEffect.LineParams> {

    /**
     * The neutral value for each multiplier is 1, which reset restores.
     */
    public static final class LineParams extends EffectParams {
        public float radiusScale = 1f;
        public float diffuseScale = 1f;
        public float brightScale = 1f;

        @Override
        public final void reset() {
            radiusScale = 1f;
            diffuseScale = 1f;
            brightScale = 1f;
        }
    }

    public final float[] color = new float[]{0.941f, 0.588f, 0.706f, 1f};
    public float radius = 1f;
    public float diffuse = 2f;
    public float bright = 1f;

    public int colorLocation;
    public int radiusLocation;
    public int diffuseLocation;
    public int brightLocation;

    public LineEffect() {
        super(GlUtil.loadShaderSource(2131820737));
        flagEnabled = true;
        params = new LineParams();
        callback = new CallbackDispatcher2(19);
    }

    @Override
    public final void onInit() {
        super.onInit();

        colorLocation = GLES20.glGetUniformLocation(program, "uLineColor");
        radiusLocation = GLES20.glGetUniformLocation(program, "uLineRadius");
        diffuseLocation = GLES20.glGetUniformLocation(program, "uLineDiffuse");
        brightLocation = GLES20.glGetUniformLocation(program, "uLineBright");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform4fv(colorLocation, 1, color, 0);
        // Example: radius 1 with a radiusScale of 0.3 sends 0.3; diffuse 2 with a diffuseScale of
        // 1.5 sends 3.
        GLES20.glUniform1f(radiusLocation, radius * params.radiusScale);
        GLES20.glUniform1f(diffuseLocation, diffuse * params.diffuseScale);
        GLES20.glUniform1f(brightLocation, bright * params.brightScale);

        return draw;
    }

    /**
     * 配置特效参数
     *
     * @param config 指定参数
     */
    @Override
    public final void applyParams(FxBean config) {
        if (config.params.containsKey("line.location")) {
            ArrayList<Float> pos = config.getFloatArray("line.location");
            // Requires both an x and a y; a one-element list is skipped.
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        if (config.params.containsKey("line.color")) {
            // Copies the parsed RGBA straight into color; four values are read from the parser's
            // result.
            System.arraycopy(ColorParser.toRgba(config.getInt("line.color")),
                    0, this.color, 0, this.color.length);
        }

        // Each key is independent, so a config may set any subset of radius, diffuse and
        // brightness.
        if (config.params.containsKey("line.lightRadius"))
            radius = config.getFloat("line.lightRadius");
        if (config.params.containsKey("line.lightDiffuse"))
            diffuse = config.getFloat("line.lightDiffuse");
        if (config.params.containsKey("line.lightBright"))
            bright = config.getFloat("line.lightBright");
    }
}
