/*
 * Builds a sun from six animated layers: an iris with preset positions and radii, two flickering
 * coronas, a line layer, and an inner and an outer glow. readParams sets sizes and colour, and one
 * radius key drives a pair of layers at a fixed ratio. The overridden setLightX and setLightY put
 * most layers on the light point but shift the two glows to opposite sides. offsetX and offsetY
 * carry that shift from readParams to those methods.
 */
package app.lighting;

import androidx.media3.common.FrameLinkReleaser;
import androidx.media3.common.PerspectiveFrameLink;

import color.ColorParser;

import app.dispatch6.MultiCallback;
import app.dispatch6.SwitchCallbacks;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class SunGroup extends BaseEffectGroup {
    /**
     * These hold the glow shift derived from uGlowRadius. Both stay 0 until that key is read, so
     * the glows start centred on the light.
     */
    public float offsetX;
    public float offsetY;
    public final IrisEffect irisLayer;
    public final LightEffect coronaLayer;
    public final LightEffect coronaLayer2;
    public final LineEffect lineLayer;
    public final GlowEffect glowLayer;
    public final GlowEffect outerGlowLayer;

    public SunGroup() {
        IrisEffect irisEffect = new IrisEffect(0);
        this.irisLayer = irisEffect;
        float[] fArr = {0.215f, 0.23f, 0.25f, 0.255f, 0.257f, 0.3f, 0.35f, 0.37f, 0.373f, 0.44f, 0.65f, 0.65f, 0.675f, 0.678f, 0.685f, 0.72f};
        float[] fArr2 = irisEffect.positions;
        // Copies as many values as the iris array holds, so that array must hold no more than the
        // sixteen given here.
        System.arraycopy(fArr, 0, fArr2, 0,
                fArr2.length);
        float[] fArr3 = {0.005f, 0.03f, 0.005f, 0.005f, 0.005f, 0.05f, 0.1f, 0.005f, 0.004f, 0.005f, 0.036f, 0.005f, 0.0475f, 0.005f, 0.004f, 0.005f};
        float[] fArr4 = irisEffect.radii;
        System.arraycopy(fArr3, 0, fArr4, 0,
                fArr4.length);
        irisEffect.scale = 2.0f;
        irisEffect.animated = true;
        irisEffect.callback = new PerspectiveFrameLink(20);
        addEffect(irisEffect);
        LightEffect lightEffect = new LightEffect();
        this.coronaLayer = lightEffect;
        lightEffect.strength = 0.4f;
        lightEffect.diffuse = 0.6f;
        lightEffect.converge = 4.0f;
        lightEffect.bias = 0.03f;
        lightEffect.flicker = 0.45f;
        lightEffect.flickerFrequency = 5.0f;
        lightEffect.bandCount = 12;
        lightEffect.randSeed = 9373.935f;
        lightEffect.animated = true;
        lightEffect.callback = new MultiCallback(21);
        addEffect(lightEffect);
        // The second corona matches the first in strength, diffuse, converge and bias. It differs
        // in flicker, flicker frequency, band count and seed.
        LightEffect lightEffect2 = new LightEffect();
        this.coronaLayer2 = lightEffect2;
        lightEffect2.strength = 0.4f;
        lightEffect2.diffuse = 0.6f;
        lightEffect2.converge = 4.0f;
        lightEffect2.bias = 0.03f;
        lightEffect2.flicker = 0.75f;
        lightEffect2.flickerFrequency = 9.0f;
        lightEffect2.bandCount = 18;
        lightEffect2.randSeed = 13921.924f;
        lightEffect2.animated = true;
        lightEffect2.callback = new MultiCallback(21);
        addEffect(lightEffect2);
        LineEffect lineEffect = new LineEffect();
        this.lineLayer = lineEffect;
        lineEffect.diffuse = 2.2f;
        lineEffect.bright = 0.6f;
        lineEffect.animated = true;
        lineEffect.callback = new FrameLinkReleaser(22);
        addEffect(lineEffect);
        GlowEffect glowEffect = new GlowEffect();
        this.glowLayer = glowEffect;
        glowEffect.diffuse = 1.1f;
        glowEffect.bright = 1.5f;
        glowEffect.animated = true;
        glowEffect.callback = new SwitchCallbacks(23);
        addEffect(glowEffect);
        GlowEffect glowEffect2 = new GlowEffect();
        this.outerGlowLayer = glowEffect2;
        glowEffect2.diffuse = 1.2f;
        glowEffect2.bright = 0.9f;
        glowEffect2.animated = true;
        glowEffect2.callback = new SwitchCallbacks(23);
        addEffect(glowEffect2);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        AbstractMap params = fxBean.params;
        if (params.containsKey("uLightPos")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("uLightPos");
            if (floatArray != null && floatArray.size() > 1) {
                setLightX(floatArray.get(0).floatValue());
                setLightY(floatArray.get(1).floatValue());
            }
        }
        if (params.containsKey("uGlowRadius")) {
            float glowRadius = fxBean.getFloat("uGlowRadius");
            this.glowLayer.radius = glowRadius;
            // The outer glow is 0.86 of the inner radius, and the shift is 0.15 of the radius
            // along a 0.5-radian direction. A radius of 1.0 gives outer 0.86, offsetX about 0.1316
            // and offsetY about 0.0719.
            this.outerGlowLayer.radius = glowRadius * 0.86f;
            float offset = glowRadius * 0.15f;
            double angle = 0.5;
            // The new offsets take effect on the next setLightX or setLightY call. The uLightPos
            // handling above has already run in this call with the previous offsets.
            this.offsetX = (float) Math.cos(angle) * offset;
            this.offsetY = (float) Math.sin(angle) * offset;
        }
        if (params.containsKey("uLightRadius")) {
            LightEffect lightEffect = this.coronaLayer;
            float lightRadius = fxBean.getFloat("uLightRadius");
            lightEffect.radius = lightRadius;
            // The second corona is three quarters of the first, so 0.4 gives 0.3.
            this.coronaLayer2.radius = lightRadius * 0.75f;
        }
        if (params.containsKey("uLineRadius")) {
            this.lineLayer.radius = fxBean.getFloat("uLineRadius");
        }
        if (params.containsKey("uIrisScale")) {
            this.irisLayer.scale = fxBean.getFloat("uIrisScale");
        }
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            float[] color = ColorParser.toRgba(colorValue);
            this.irisLayer.setColor(color);
            this.coronaLayer.setColor(color);
            this.glowLayer.setColor(color);
            this.coronaLayer2.setColor(color);
            this.outerGlowLayer.setColor(color);
            // All six layers share the colour. The line layer receives it as four entries copied
            // into its own array.
            System.arraycopy(color, 0, this.lineLayer.color, 0, 4);
        }
    }

    /**
     * Because this overrides the base version, the group-level calls in readParams land here.
     * Iris, coronas and line sit exactly at x. The inner glow moves back by 0.4 of offsetX and the
     * outer glow forward by the full offsetX. With x 0.5 and offsetX 0.1316, the inner glow sits
     * near 0.447 and the outer near 0.632.
     */
    @Override
    public final void setLightX(float f) {
        this.irisLayer.setPositionX(f);
        this.coronaLayer.setPositionX(f);
        this.coronaLayer2.setPositionX(f);
        this.lineLayer.setPositionX(f);
        this.glowLayer.setPositionX(f - (this.offsetX * 0.4f));
        this.outerGlowLayer.setPositionX(f + this.offsetX);
    }

    /**
     * Applies the same split as setLightX on the y axis. With y 0.5 and offsetY 0.0719, the inner
     * glow sits near 0.471 and the outer near 0.572.
     */
    @Override
    public final void setLightY(float f) {
        this.irisLayer.setPositionY(f);
        this.coronaLayer.setPositionY(f);
        this.coronaLayer2.setPositionY(f);
        this.lineLayer.setPositionY(f);
        this.glowLayer.setPositionY(f - (this.offsetY * 0.4f));
        this.outerGlowLayer.setPositionY(f + this.offsetY);
    }
}
