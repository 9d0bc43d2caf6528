/*
 * Supplies an iris shader with per-light positions and radii, a table of clamped colours, and
 * scalar offset, brightness and scale values. Both constructors prepend a highp precision line and
 * IRIS_COUNT = 16 to the loaded shader body, fill baseRgb with colour offsets, and derive rgbs
 * from a default tint through setColor. onInit caches the uniform locations. bindUniforms uploads
 * the arrays and the scalars, with the scalars multiplied by IrisParams. applyParams updates any
 * subset of the values from a config.
 */
package app.lighting;

import android.opengl.GLES20;

import androidx.media3.common.NodeLinkIrisCallback;
import app.fx.params.FxBean;
import color.ColorParser;
import com.prilaren.utils.EncryptShaderUtil;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 炫彩虹膜
 */
public final class IrisEffect extends ShaderEffect<IrisEffect.IrisParams> {

    /**
     * Multipliers on scale and brightness, applied when uniforms are bound; 1 is neutral.
     */
    public static final class IrisParams extends EffectParams {
        public float scale = 1f;
        public float brightScale = 1f;

        @Override
        public final void reset() {
            scale = 1f;
            brightScale = 1f;
        }
    }

    public float offset;
    public float lightBright = 1f;
    public float scale = 1f;

    /**
     * Sixteen per-light positions, one float each, uploaded to uIrisPos as a float array.
     */
    public final float[] positions;

    /**
     * Per-light radii, one float each; applyParams can overwrite them from iris.lightRadius.
     */
    public final float[] radii;

    /**
     * rgbs holds the uploaded colours as consecutive RGB triples (18 floats, six triples). baseRgb
     * keeps the per-entry offsets that setColor adds to the tint, so rgbs can be recomputed for
     * any new colour.
     */
    public final float[] rgbs = new float[18];
    public final float[] baseRgb = new float[18];

    public int offsetLocation;
    public int brightLocation;
    public int scaleLocation;
    public int positionLocation;
    public int radiusLocation;
    public int rgbLocation;

    public IrisEffect() {
        super("precision highp float;\n\nconst int IRIS_COUNT = 16;\n" +
                EncryptShaderUtil.instance.getShaderStringFromRaw(2131820734));
        positions = new float[]{
                0.215f,
                0.230f,
                0.250f,
                0.255f,
                0.257f,
                0.300f,
                0.350f,
                0.370f,
                0.373f,
                0.440f,
                0.650f,
                0.650f,
                0.675f,
                0.678f,
                0.685f,
                0.720f
        };
        radii = new float[] {
                0.005f,
                0.03f,
                0.005f,
                0.005f,
                0.005f,
                0.05f,
                0.1f,
                0.005f,
                0.004f,
                0.005f,
                0.036f,
                0.005f,
                0.0475f,
                0.005f,
                0.004f,
                0.005f
        };
        ShaderEffect.initColorOffsets(baseRgb);
        setColor(new float[]{0.941f, 0.588f, 0.706f});

        flagEnabled = true;
        params = new IrisParams();
        callback = new NodeLinkIrisCallback(17);
    }

    public IrisEffect(int count) {
        super("precision highp float;\n\nconst int IRIS_COUNT = 16;\n" +
                EncryptShaderUtil.instance.getShaderStringFromRaw(2131820734));
        // Same setup as the default constructor, but positions and radii start as sixteen zeros.
        positions = new float[16];
        radii = new float[16];
        ShaderEffect.initColorOffsets(baseRgb);
        setColor(new float[]{0.941f, 0.588f, 0.706f});

        flagEnabled = true;
        params = new IrisParams();
        callback = new NodeLinkIrisCallback(17);
    }

    @Override
    public final void onInit() {
        super.onInit();

        offsetLocation = GLES20.glGetUniformLocation(program, "uOffset");
        brightLocation = GLES20.glGetUniformLocation(program, "uIrisBright");
        scaleLocation = GLES20.glGetUniformLocation(program, "uIrisScale");
        positionLocation = GLES20.glGetUniformLocation(program, "uIrisPos");
        radiusLocation = GLES20.glGetUniformLocation(program, "uIrisRadius");
        rgbLocation = GLES20.glGetUniformLocation(program, "uIrisRGB");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform1f(offsetLocation, offset);
        // Example: lightBright 1 with brightScale 0.8 uploads 0.8.
        GLES20.glUniform1f(brightLocation, lightBright * params.brightScale);
        GLES20.glUniform1f(scaleLocation, scale * params.scale);
        // The count argument is the number of array elements, so all 16 positions, all 16 radii
        // and all 18 colour floats are sent.
        GLES20.glUniform1fv(positionLocation, positions.length, positions, 0);
        GLES20.glUniform1fv(radiusLocation, radii.length, radii, 0);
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
        if (config.params.containsKey("iris.location")) {
            ArrayList<Float> pos = config.getFloatArray("iris.location");
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        if (config.params.containsKey("iris.color")) {
            setColor(ColorParser.toRgba(config.getInt("iris.color")));
        }

        if (config.params.containsKey("iris.offset")) {
            offset = config.getFloat("iris.offset");
        }

        if (config.params.containsKey("iris.lightRadius")) {
            ArrayList<Float> r = config.getFloatArray("iris.lightRadius");
            if (r != null && r.size() > 0) {
                // The boxed list is unboxed into a primitive array because System.arraycopy needs
                // one; the copy length is radii.length.
                float[] rs = new float[r.size()];
                for (int i = 0; i < r.size(); ++i) {
                    rs[i] = r.get(i);
                }
                System.arraycopy(rs, 0, radii, 0, this.radii.length);
            }
        }

        if (config.params.containsKey("iris.lightBright")) {
            lightBright = config.getFloat("iris.lightBright");
        }
    }

    /**
     * 指定颜色
     *
     * @param color 颜色
     */
    public final void setColor(float[] color) {
        // Adds the tint to each triple's offsets and clamps every channel to [0,1]. For example,
        // red 0.941 with an offset of 0.1 gives 1.041, which is clamped to 1. The i+1 and i+2
        // checks only matter when the length isn't a multiple of three, so with 18 they always
        // pass. Only the first three entries of color are read.
        for (int i = 0; i < rgbs.length; i += 3) {
            rgbs[i] = Math.max(0f, Math.min(1f, color[0] + baseRgb[i]));
            if (i + 1 < rgbs.length)
                rgbs[i + 1] = Math.max(0f, Math.min(1f, color[1] + baseRgb[i + 1]));
            if (i + 2 < rgbs.length)
                rgbs[i + 2] = Math.max(0f, Math.min(1f, color[2] + baseRgb[i + 2]));
        }
    }
}
