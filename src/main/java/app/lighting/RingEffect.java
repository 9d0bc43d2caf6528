/*
 * Drives a ring shader with arrays of ring positions, radii, widths and colours, plus scalar
 * offset, brightness, scale and light radius. Instance initializer blocks run in source order
 * before the constructor body: noise is filled before setRingWidth reads it, and baseRgb is filled
 * before setColor derives ringRgbs from it. RING_COUNT = 16 is prepended to the loaded shader
 * body. onInit caches the locations, bindUniforms uploads everything with RingParams scaling scale
 * and brightness, and applyParams updates values from ring.* keys.
 */
package app.lighting;

import android.opengl.GLES20;

import app.fx.params.FxBean;
import gl.util.GlUtil;
import color.ColorParser;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 光影环
 */
public final class RingEffect extends ShaderEffect<RingEffect.RingParams> {

    public static final class RingParams extends EffectParams {
        public float scale = 1f;
        public float brightScale = 1f;

        @Override
        public final void reset() {
            scale = 1f;
            brightScale = 1f;
        }
    }

    public float offset;
    public float bright = 1f;
    public float scale = 1f;
    public float lightRadius = 0.2f;

    /**
     * Pairs of values uploaded as one flat float array; the count passed to glUniform1fv is the
     * float count, 14.
     */
    public final float[] ringPositions = new float[]{
            .300f, .440f,
            .373f, .540f,
            .150f, -.240f,
            .255f, .685f,
            1.20f, 1.08f,
            .720f, 1.58f,
            .900f, 1.05f
    };

    public final float[] ringRadii = new float[] {
            -.103f, .005f,
            -.060f, -.105f,
            -.120f, .450f,
            .000f, .000f,
            .600f, .345f,
            .040f, .666f,
            -.200f, .098f
    };

    /**
     * Derived widths, each noise[i] * width floored at 0.0001; in this class they are written only
     * through setRingWidth.
     */
    public final float[] ringWidths = new float[16];

    public final float[] noise = new float[16];
    {
        // 每个环宽度的伪随机系数，取 sin 哈希的小数部分再开方
        for(int i=0; i<noise.length; i++) {
            // Hashes the index: the sine is scaled, rounded to float, reduced to its fractional
            // part in [0,1) and square-rooted, which keeps the factor in [0,1). For i = 0 the sine
            // is 0, so noise[0] is 0 and that ring's width sits at the 0.0001 floor.
            float px = (float)i;
            double p1 = 181.3487239;
            double d = (float)(Math.sin(px*p1) * 34657.5453123);
            noise[i] = (float)Math.sqrt(d - Math.floor(d));
        }
        // Must come after the loop above, since the widths are computed from noise.
        setRingWidth(0.025f);
    }

    public final float[] ringRgbs = new float[18];
    public final float[] baseRgb = new float[18];
    {
        // The offsets must exist before setColor runs, because it adds them to the tint.
        ShaderEffect.initColorOffsets(baseRgb);
        setColor(new float[]{0.941f, 0.588f, 0.706f});

        // Initializers run after super(...) returns and before the constructor body, so params is
        // already set when the constructor body starts.
        params = new RingParams();
    }

    public int offsetLocation;
    public int brightLocation;
    public int scaleLocation;
    public int posLocation;
    public int radiusLocation;
    public int widthLocation;
    public int lightRadiusLocation;
    public int rgbLocation;

    public RingEffect() {
        super("precision highp float;\n\nconst int RING_COUNT = 16;\n" +
                GlUtil.loadShaderSource(2131820738));
    }

    @Override
    public final void onInit() {
        super.onInit();

        offsetLocation = GLES20.glGetUniformLocation(program, "uOffset");
        brightLocation = GLES20.glGetUniformLocation(program, "uRingBright");
        widthLocation = GLES20.glGetUniformLocation(program, "uRingWidth");
        scaleLocation = GLES20.glGetUniformLocation(program, "uRingScale");
        lightRadiusLocation = GLES20.glGetUniformLocation(program, "uLightRadius");
        posLocation = GLES20.glGetUniformLocation(program, "uRingPos");
        radiusLocation = GLES20.glGetUniformLocation(program, "uRingRadius");
        rgbLocation = GLES20.glGetUniformLocation(program, "uRingRGB");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform1f(offsetLocation, offset);
        GLES20.glUniform1f(brightLocation, bright * params.brightScale);
        GLES20.glUniform1f(scaleLocation, scale * params.scale);
        // lightRadius is sent as is, with no multiplier from RingParams.
        GLES20.glUniform1f(lightRadiusLocation, lightRadius);
        GLES20.glUniform1fv(posLocation, ringPositions.length, ringPositions, 0);
        GLES20.glUniform1fv(widthLocation, ringWidths.length, ringWidths, 0);
        GLES20.glUniform1fv(radiusLocation, ringRadii.length, ringRadii, 0);
        GLES20.glUniform1fv(rgbLocation, ringRgbs.length, ringRgbs, 0);

        return draw;
    }

    /**
     * 配置特效参数
     *
     * @param config 指定参数
     */
    @Override
    public final void applyParams(FxBean config) {
        if (config.params.containsKey("ring.location")) {
            ArrayList<Float> pos = config.getFloatArray("ring.location");
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        if (config.params.containsKey("ring.color")) {
            setColor(ColorParser.toRgba(config.getInt("ring.color")));
        }

        if (config.params.containsKey("ring.offset")) {
            offset = config.getFloat("ring.offset");
        }

        if (config.params.containsKey("ring.lightRadius")) {
            lightRadius = config.getFloat("ring.lightRadius");
        }

        if (config.params.containsKey("ring.lightBright")) {
            bright = config.getFloat("ring.lightBright");
        }

        if (config.params.containsKey("ring.ringWidth")) {
            setRingWidth(config.getFloat("ring.ringWidth"));
        }

        if (config.params.containsKey("ring.scale")) {
            scale = config.getFloat("ring.scale");
        }
    }

    /**
     * 指定颜色
     *
     * @param color 颜色
     */
    public final void setColor(float[] color) {
        // Clamps tint plus offset to [0,1] per channel; for example, 0.941 + 0.2 = 1.141 becomes
        // 1. Because 18 is a multiple of three, the i+1 and i+2 guards always pass.
        for (int i = 0; i < ringRgbs.length; i += 3) {
            ringRgbs[i] = Math.max(0f, Math.min(1f, color[0] + baseRgb[i]));
            if (i + 1 < ringRgbs.length)
                ringRgbs[i + 1] = Math.max(0f, Math.min(1f, color[1] + baseRgb[i + 1]));
            if (i + 2 < ringRgbs.length)
                ringRgbs[i + 2] = Math.max(0f, Math.min(1f, color[2] + baseRgb[i + 2]));
        }
    }

    /**
     * 环宽度
     *
     * @param width 宽度
     */
    public final void setRingWidth(float width) {
        for (int i = 0; i < ringWidths.length; ++i) {
            // Example: width 0.025 and noise 0.5 give 0.0125. A zero or negative product is raised
            // to 0.0001, so no ring width is zero.
            ringWidths[i] = Math.max(0.0001f, noise[i] * width);
        }
    }
}
