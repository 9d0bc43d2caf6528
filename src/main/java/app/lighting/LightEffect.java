/*
 * Configures a light shader with ten uniforms: an RGBA colour, radius, converge, bias, strength,
 * diffuse, flicker amount and frequency, an integer band count and a random seed. The values are
 * held in public fields with defaults, replaced key by key in applyParams from light.* config
 * entries, and uploaded in bindUniforms after the base binding. Only radius and strength are
 * scaled by LightParams at upload; the other eight go to the shader as stored.
 */
package app.lighting;

import android.opengl.GLES20;

import androidx.media3.common.NodeLinkMapper;
import app.fx.params.FxBean;
import gl.util.GlUtil;
import color.ColorParser;
import effect.EffectParams;
import effect.ShaderEffect;

import java.util.ArrayList;

/**
 * @brief 暖光
 */
public final class LightEffect extends ShaderEffect<LightEffect.LightParams> {

    /**
     * Multipliers for radius and strength only; reset returns both to the neutral value of 1.
     */
    public static final class LightParams extends EffectParams {
        public float radiusScale = 1f;
        public float strengthScale = 1f;

        @Override
        public final void reset() {
            radiusScale = 1f;
            strengthScale = 1f;
        }
    }

    /**
     * Uploaded as a single vec4; setColor copies into it, so the array object itself is kept.
     */
    public final float[] color = new float[]{0.941f, 0.588f, 0.706f, 1f};
    public float radius = 0.1f;
    public float converge = 4f;
    public float strength = 0.4f;
    public float bias = 0.015f;
    public float diffuse = 0.4f;
    public float flicker = 0.5f;
    public float flickerFrequency = 7.5f;
    /**
     * An integer uniform, so it is sent with glUniform1i and read from the config with getInt
     * rather than getFloat.
     */
    public int bandCount = 15;
    public float randSeed = 10247.623f;

    public int colorLocation;
    public int radiusLocation;
    public int convergeLocation;
    public int biasLocation;
    public int strengthLocation;
    public int diffuseLocation;
    public int flickerLocation;
    public int flickerFrequencyLocation;
    public int bandCountLocation;
    public int randSeedLocation;

    public LightEffect() {
        super(GlUtil.loadShaderSource(2131820736));
        params = new LightParams();
        callback = new NodeLinkMapper(19);
    }

    @Override
    public final void onInit() {
        super.onInit();

        // Each lookup returns -1 if the shader has no active uniform of that name, and glUniform
        // calls with -1 are silently ignored, so a renamed uniform fails without any error.
        colorLocation = GLES20.glGetUniformLocation(program, "uLightColor");
        radiusLocation = GLES20.glGetUniformLocation(program, "uLightRadius");
        convergeLocation = GLES20.glGetUniformLocation(program, "uLightConverge");
        biasLocation = GLES20.glGetUniformLocation(program, "uLightBias");
        strengthLocation = GLES20.glGetUniformLocation(program, "uLightStrength");
        diffuseLocation = GLES20.glGetUniformLocation(program, "uLightDiffuse");
        flickerLocation = GLES20.glGetUniformLocation(program, "uFlicker");
        flickerFrequencyLocation = GLES20.glGetUniformLocation(program, "uFlickerFrequency");
        bandCountLocation = GLES20.glGetUniformLocation(program, "uBandCount");
        randSeedLocation = GLES20.glGetUniformLocation(program, "uRandSeed");
    }

    @Override
    public final boolean bindUniforms() {
        boolean draw = super.bindUniforms();

        GLES20.glUniform4fv(colorLocation, 1, color, 0);
        // Example: the default radius 0.1 times a radiusScale of 2 uploads 0.2; strength 0.4 times
        // a strengthScale of 0.5 uploads 0.2.
        GLES20.glUniform1f(radiusLocation, radius * params.radiusScale);
        GLES20.glUniform1f(convergeLocation, converge);
        GLES20.glUniform1f(biasLocation, bias);
        GLES20.glUniform1f(strengthLocation, strength * params.strengthScale);
        GLES20.glUniform1f(diffuseLocation, diffuse);
        GLES20.glUniform1f(flickerLocation, flicker);
        GLES20.glUniform1f(flickerFrequencyLocation, flickerFrequency);
        GLES20.glUniform1i(bandCountLocation, bandCount);
        GLES20.glUniform1f(randSeedLocation, randSeed);

        return draw;
    }

    /**
     * 配置特效参数
     *
     * @param config 指定参数
     */
    @Override
    public final void applyParams(FxBean config) {
        if (config.params.containsKey("light.location")) {
            ArrayList<Float> pos = config.getFloatArray("light.location");
            // Needs at least two entries (x, y); shorter lists leave the location untouched.
            if (pos != null && pos.size() > 1) {
                setLocationX(pos.get(0));
                setLocationY(pos.get(1));
            }
        }

        // The parsed colour replaces all four RGBA components, including alpha.
        if (config.params.containsKey("light.color")) {
            setColor(ColorParser.toRgba(config.getInt("light.color")));
        }

        if (config.params.containsKey("light.lightRadius")) {
            radius = config.getFloat("light.lightRadius");
        }

        if (config.params.containsKey("light.lightConverge")) {
            converge = config.getFloat("light.lightConverge");
        }

        if (config.params.containsKey("light.lightBias")) {
            bias = config.getFloat("light.lightBias");
        }

        if (config.params.containsKey("light.lightStrength")) {
            strength = config.getFloat("light.lightStrength");
        }

        if (config.params.containsKey("light.lightDiffuse")) {
            diffuse = config.getFloat("light.lightDiffuse");
        }

        if (config.params.containsKey("light.flicker")) {
            flicker = config.getFloat("light.flicker");
        }

        if (config.params.containsKey("light.flickerFrequency")) {
            flickerFrequency = config.getFloat("light.flickerFrequency");
        }

        if (config.params.containsKey("light.bandCount")) {
            bandCount = config.getInt("light.bandCount");
        }

        if (config.params.containsKey("light.randSeed")) {
            randSeed = config.getFloat("light.randSeed");
        }
    }

    public final void setColor(float[] color) {
        // The argument must have at least four elements, because the copy length is
        // this.color.length.
        System.arraycopy(color, 0, this.color, 0, this.color.length);
    }
}
