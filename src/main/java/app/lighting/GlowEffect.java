/*
 * Feeds a glow shader its colour, radius, diffuse and brightness uniforms. Base values sit in
 * public fields that applyParams can replace from a config. GlowParams holds multipliers applied
 * at upload time, so each sent value is the field times its scale. onInit caches the uniform
 * locations from program, and bindUniforms writes them after the base class binding and passes the
 * base result through unchanged.
 */
package app.lighting;

import android.opengl.GLES20;

import androidx.media3.common.NodeLinkCallbacks;
import app.fx.params.FxBean;
import gl.util.GlUtil;
import color.ColorParser;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 柔光
 */
public final class GlowEffect extends ShaderEffect<GlowEffect.GlowParams> {

    /**
     * Per-use multipliers on radius, diffuse and brightness; 1 leaves the base value as is, and
     * reset restores that neutral state.
     */
    public static final class GlowParams extends EffectParams {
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

    /**
     * RGBA colour uploaded as one vec4; setColor copies into this array rather than replacing it.
     */
    public final float[] color = new float[]{0.941f, 0.588f, 0.706f, 1f};
    public float radius = 0.1f;
    public float diffuse = 1f;
    public float bright = 0.84f;

    public int colorLocation;
    public int radiusLocation;
    public int diffuseLocation;
    public int brightLocation;

    public GlowEffect() {
        super(GlUtil.loadShaderSource(2131820733));
        params = new GlowParams();
        callback = new NodeLinkCallbacks(25);
    }

    @Override
    public final void onInit() {
        super.onInit();

        colorLocation = GLES20.glGetUniformLocation(program, "uGlowColor");
        radiusLocation = GLES20.glGetUniformLocation(program, "uGlowRadius");
        diffuseLocation = GLES20.glGetUniformLocation(program, "uGlowDiffuse");
        brightLocation = GLES20.glGetUniformLocation(program, "uGlowBright");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform4fv(colorLocation, 1, color, 0);
        // Example: radius 0.1 with radiusScale 0.5 uploads 0.05.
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
        if (config.params.containsKey("uLightPos")) {
            ArrayList<Float> pos = config.getFloatArray("uLightPos");
            // A list with fewer than two entries is ignored and the current location is kept.
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        if (config.params.containsKey("uColor"))
            setColor(ColorParser.toRgba(config.getInt("uColor")));

        if (config.params.containsKey("uGlowRadius"))
            radius = config.getFloat("uGlowRadius");

        if (config.params.containsKey("uGlowDiffuse"))
            diffuse = config.getFloat("uGlowDiffuse");

        if (config.params.containsKey("uGlowBright"))
            bright = config.getFloat("uGlowBright");
    }

    public final void setColor(float[] color) {
        // Copies four values into the existing array, so the argument must have at least four
        // elements; the output of ColorParser.toRgba is passed in directly.
        System.arraycopy(color, 0, this.color, 0, this.color.length);
    }
}
