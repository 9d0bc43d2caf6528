/*
 * Feeds a spot shader a flat array of spot positions, a table of clamped RGB colours, and scalar
 * offset, brightness, radius, converge and bias values. The constructor prepends SPOT_COUNT = 16
 * to the shader body, builds the baseRgb offsets and derives rgbs from the default tint. Unlike
 * the other lighting effects here, SpotParams values are added to brightness and radius at bind
 * time rather than multiplied, so their neutral value is 0.
 */
package app.lighting;

import android.opengl.GLES20;

import androidx.media3.common.NodeLinkLensUpdater;
import app.fx.params.FxBean;
import gl.util.GlUtil;
import color.ColorParser;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 光影点
 */
public final class SpotEffect extends ShaderEffect<SpotEffect.SpotParams> {

    /**
     * Additive adjustments; reset returns them to 0, which leaves bright and radius unchanged.
     */
    public static final class SpotParams extends EffectParams {
        public float radiusScale = 0f;
        public float brightScale = 0f;

        @Override
        public final void reset() {
            radiusScale = 0f;
            brightScale  = 0f;
        }
    }

    public float offset;
    public float bright = 2f;
    public float radius = 0.01f;
    public float converge = 2f;
    public float bias = 0.1f;

    /**
     * Five x,y pairs in one flat array; glUniform1fv receives its float count, 10.
     */
    public final float[] positions = new float[]{
            -.500f, -.150f,
            .100f, .252f,
            .258f, -.444f,
            .300f, .373f,
            .470f, .600f
    };

    /**
     * Four RGB triples (12 floats); baseRgb holds the offsets that setColor adds to the tint to
     * produce them.
     */
    public final float[] rgbs = new float[12];
    public final float[] baseRgb = new float[12];

    public int offsetLocation;
    public int brightLocation;
    public int posLocation;
    public int radiusLocation;
    public int convergeLocation;
    public int biasLocation;
    public int rgbLocation;

    public SpotEffect() {
        super("precision highp float;\n\nconst int SPOT_COUNT = 16;\n" +
                GlUtil.loadShaderSource(2131820739));
        ShaderEffect.initColorOffsets(baseRgb);
        setColor(new float[]{0.941f, 0.588f, 0.706f});

        flagEnabled = true;
        params = new SpotParams();
        callback = new NodeLinkLensUpdater(21);
    }

    @Override
    public final void onInit() {
        super.onInit();

        offsetLocation = GLES20.glGetUniformLocation(program, "uOffset");
        brightLocation = GLES20.glGetUniformLocation(program, "uSpotBright");
        radiusLocation = GLES20.glGetUniformLocation(program, "uSpotRadius");
        convergeLocation = GLES20.glGetUniformLocation(program, "uSpotConverge");
        biasLocation = GLES20.glGetUniformLocation(program, "uSpotBias");
        posLocation = GLES20.glGetUniformLocation(program, "uSpotPos");
        rgbLocation = GLES20.glGetUniformLocation(program, "uSpotRGB");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform1f(offsetLocation, offset);
        // Example: bright 2 plus a brightScale of 0.5 sends 2.5; radius 0.01 plus a radiusScale of
        // 0.02 sends 0.03.
        GLES20.glUniform1f(brightLocation, bright + params.brightScale);
        GLES20.glUniform1f(radiusLocation, radius + params.radiusScale);
        GLES20.glUniform1f(convergeLocation, converge);
        GLES20.glUniform1f(biasLocation, bias);
        GLES20.glUniform1fv(posLocation, positions.length, positions, 0);
        GLES20.glUniform1fv(rgbLocation, rgbs.length, rgbs, 0);

        return draw;
    }

    /**
     * 配置特效参数
     *
     * @param config 指定参数
     */
    @Override
    public final void applyParams(FxBean config) {
        if (config.params.containsKey("spot.location")) {
            ArrayList<Float> pos = config.getFloatArray("spot.location");
            // Ignored unless both x and y are present.
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        // Only the first three components of the parsed colour are used, because setColor reads
        // only color[0] to color[2].
        if (config.params.containsKey("spot.color")) {
            setColor(ColorParser.toRgba(config.getInt("spot.color")));
        }

        if (config.params.containsKey("spot.offset")) {
            offset = config.getFloat("spot.offset");
        }

        if (config.params.containsKey("spot.lightRadius")) {
            radius = config.getFloat("spot.lightRadius");
        }

        if (config.params.containsKey("spot.lightBright")) {
            bright = config.getFloat("spot.lightBright");
        }

        if (config.params.containsKey("spot.lightConverge")) {
            converge = config.getFloat("spot.lightConverge");
        }

        if (config.params.containsKey("spot.lightBias")) {
            bias = config.getFloat("spot.lightBias");
        }
    }

    /**
     * 指定颜色
     *
     * @param color 颜色
     */
    public final void setColor(float[] color) {
        // Each channel is tint plus offset, clamped to [0,1]; with 12 entries the i+1 and i+2
        // guards always hold.
        for (int i = 0; i < rgbs.length; i += 3) {
            rgbs[i] = Math.max(0f, Math.min(1f, color[0] + baseRgb[i]));
            if (i + 1 < rgbs.length)
                rgbs[i + 1] = Math.max(0f, Math.min(1f, color[1] + baseRgb[i + 1]));
            if (i + 2 < rgbs.length)
                rgbs[i + 2] = Math.max(0f, Math.min(1f, color[2] + baseRgb[i + 2]));
        }
    }
}
