/*
 * Feeds one shader program a light colour, radius, converge, bias, strength, diffuse, flicker,
 * flicker frequency, band count and random seed. Plain fields hold the values. onInit looks up
 * each uniform's location once the program exists, and bindUniforms uploads the fields on every
 * bind, scaling radius, bias and strength by the State multipliers. applyParams fills the fields
 * from sun.-prefixed bean keys, and the groups in this package also write the fields directly.
 * onInit must run before bindUniforms, because the location fields stay 0 until then.
 */
package app.lighting;

import android.opengl.GLES20;

import androidx.media3.common.n_2;

import color.ColorParser;

import effect.EffectParams;
import effect.ShaderEffect;

import app.gl3.GlUtil;

import app.fx.params.FxBean;

import java.util.ArrayList;

public final class SunRays extends ShaderEffect<SunRays.State> {
    /**
     * onInit fills these uniform locations. glGetUniformLocation returns -1 for a uniform the
     * program lacks, and GL ignores uploads to location -1.
     */
    public int bandCountLocation;
    public int flickerFrequencyLocation;
    public int flickerLocation;
    public int lightBiasLocation;
    public int lightColorLocation;
    public int lightConvergeLocation;
    public int lightDiffuseLocation;
    public int lightRadiusLocation;
    public int lightStrengthLocation;
    public float lightRadius = 0.5f;
    public float lightDiffuse = 2.0f;
    public float lightConverge = 10.0f;
    public int randSeedLocation;
    /**
     * RGBA, with alpha at 1.0 until "sun.color" overwrites all four entries. The array is final
     * and filled by copying into it, so bindUniforms always uploads this same array.
     */
    public final float[] lightColor = {1.0f, 1.0f, 0.706f, 1.0f};
    public float lightStrength = 0.4f;
    public int bandCount = 25;
    public float flicker = 0.5f;
    public float flickerFrequency = 7.5f;
    public float randSeed = 10247.623f;
    /**
     * This field is final, so bias can change only through State.biasScale at upload time.
     */
    public final float lightBias = 0.03f;

    /**
     * Multipliers applied in bindUniforms. reset puts all three back to 1.0, which makes the
     * uploaded values equal the plain fields.
     */
    public static final class State extends EffectParams {
        public float radiusScale = 1.0f;
        public float strengthScale = 1.0f;
        public float biasScale = 1.0f;

        @Override
        public final void reset() {
            this.radiusScale = 1.0f;
            this.strengthScale = 1.0f;
            this.biasScale = 1.0f;
        }
    }

    public SunRays() {
        // shader source resource id
        super(GlUtil.loadShaderSource(2131820740));
        // bindUniforms reads the three multipliers from params, so this object must be set before
        // the first bind.
        this.params = new State();
        this.callback = new n_2(25);
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.lightColorLocation = GLES20.glGetUniformLocation(this.program, "uLightColor");
        this.lightRadiusLocation = GLES20.glGetUniformLocation(this.program, "uLightRadius");
        this.lightConvergeLocation = GLES20.glGetUniformLocation(this.program, "uLightConverge");
        this.lightBiasLocation = GLES20.glGetUniformLocation(this.program, "uLightBias");
        this.lightStrengthLocation = GLES20.glGetUniformLocation(this.program, "uLightStrength");
        this.lightDiffuseLocation = GLES20.glGetUniformLocation(this.program, "uLightDiffuse");
        this.flickerLocation = GLES20.glGetUniformLocation(this.program, "uFlicker");
        this.flickerFrequencyLocation = GLES20.glGetUniformLocation(this.program, "uFlickerFrequency");
        this.bandCountLocation = GLES20.glGetUniformLocation(this.program, "uBandCount");
        this.randSeedLocation = GLES20.glGetUniformLocation(this.program, "uRandSeed");
    }

    @Override
    public final boolean bindUniforms() {
        // Calls super first and returns its result unchanged; the uploads below do not alter it.
        boolean l = super.bindUniforms();
        GLES20.glUniform4fv(this.lightColorLocation, 1, this.lightColor, 0);
        // Only radius, bias and strength are scaled. A radius of 0.15 with radiusScale 2.0 uploads
        // 0.30, and with the reset value 1.0 it uploads 0.15.
        GLES20.glUniform1f(this.lightRadiusLocation, this.lightRadius * this.params.radiusScale);
        GLES20.glUniform1f(this.lightConvergeLocation, this.lightConverge);
        GLES20.glUniform1f(this.lightBiasLocation, this.lightBias * this.params.biasScale);
        GLES20.glUniform1f(this.lightStrengthLocation, this.lightStrength * this.params.strengthScale);
        GLES20.glUniform1f(this.lightDiffuseLocation, this.lightDiffuse);
        GLES20.glUniform1f(this.flickerLocation, this.flicker);
        GLES20.glUniform1f(this.flickerFrequencyLocation, this.flickerFrequency);
        // Band count is uploaded as an integer uniform, unlike the float values around it.
        GLES20.glUniform1i(this.bandCountLocation, this.bandCount);
        GLES20.glUniform1f(this.randSeedLocation, this.randSeed);
        return l;
    }

    @Override
    public final void applyParams(FxBean fxBean) {
        // Every key here starts with sun., and each one is applied only when present, otherwise
        // its field keeps its value.
        if (fxBean.params.containsKey("sun.location")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("sun.location");
            // Both coordinates are needed. A null or one-entry list leaves the position as it was.
            if (floatArray != null && floatArray.size() > 1) {
                setPositionX(floatArray.get(0).floatValue());
                setPositionY(floatArray.get(1).floatValue());
            }
        }
        if (fxBean.params.containsKey("sun.color")) {
            System.arraycopy(ColorParser.toRgba(fxBean.getInt("sun.color")), 0, this.lightColor, 0, 4);
        }
        if (fxBean.params.containsKey("sun.lightRadius")) {
            this.lightRadius = fxBean.getFloat("sun.lightRadius");
        }
        if (fxBean.params.containsKey("sun.lightConverge")) {
            this.lightConverge = fxBean.getFloat("sun.lightConverge");
        }
        if (fxBean.params.containsKey("sun.lightStrength")) {
            this.lightStrength = fxBean.getFloat("sun.lightStrength");
        }
        if (fxBean.params.containsKey("sun.lightDiffuse")) {
            this.lightDiffuse = fxBean.getFloat("sun.lightDiffuse");
        }
        if (fxBean.params.containsKey("sun.flicker")) {
            this.flicker = fxBean.getFloat("sun.flicker");
        }
        if (fxBean.params.containsKey("sun.flickerFrequency")) {
            this.flickerFrequency = fxBean.getFloat("sun.flickerFrequency");
        }
        if (fxBean.params.containsKey("sun.bandCount")) {
            // Read with getInt, whereas the groups read their bandCount keys as floats and cast
            // them.
            this.bandCount = fxBean.getInt("sun.bandCount");
        }
        if (fxBean.params.containsKey("sun.randSeed")) {
            this.randSeed = fxBean.getFloat("sun.randSeed");
        }
    }
}
