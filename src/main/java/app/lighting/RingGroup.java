/*
 * Stacks a glow, a banded light and a ring layer, in that order, and feeds them from one parameter
 * bean. readParams runs the base class first, then checks each key on its own, so a bean may carry
 * any subset. The uGlow* keys reach the glow layer, the uLight* keys and uBandCount reach the
 * light layer, and the uRing* keys and ringWidth reach the ring layer.
 */
package app.lighting;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class RingGroup extends BaseEffectGroup {

    public final GlowEffect glowLayer;
    public final LightEffect lightLayer;
    public final RingEffect ringLayer;

    public RingGroup() {
        GlowEffect glowEffect = new GlowEffect();
        this.glowLayer = glowEffect;
        // Only the glow layer has animation switched off here. The light and ring layers are added
        // with their own defaults.
        glowEffect.animated = false;
        addEffect(glowEffect);
        LightEffect lightEffect = new LightEffect();
        this.lightLayer = lightEffect;
        addEffect(lightEffect);
        RingEffect ringEffect = new RingEffect();
        this.ringLayer = ringEffect;
        addEffect(ringEffect);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        AbstractMap params = fxBean.params;
        if (params.containsKey("uLightPos")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("uLightPos");
            // Requires two values, x then y. A null or one-element list is skipped without error.
            if (floatArray != null && floatArray.size() > 1) {
                setLightX(floatArray.get(0).floatValue());
                setLightY(floatArray.get(1).floatValue());
            }
        }
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            // The colour is converted once, and the same array goes to all three setColor calls.
            float[] color = ColorParser.toRgba(colorValue);
            this.glowLayer.setColor(color);
            this.lightLayer.setColor(color);
            this.ringLayer.setColor(color);
        }
        if (params.containsKey("uGlowRadius")) {
            this.glowLayer.radius = fxBean.getFloat("uGlowRadius");
        }
        if (params.containsKey("uGlowDiffuse")) {
            this.glowLayer.diffuse = fxBean.getFloat("uGlowDiffuse");
        }
        if (params.containsKey("uGlowBright")) {
            this.glowLayer.bright = fxBean.getFloat("uGlowBright");
        }
        if (params.containsKey("uLightRadius")) {
            this.lightLayer.radius = fxBean.getFloat("uLightRadius");
        }
        if (params.containsKey("uLightConverge")) {
            this.lightLayer.converge = fxBean.getFloat("uLightConverge");
        }
        if (params.containsKey("uLightBias")) {
            this.lightLayer.bias = fxBean.getFloat("uLightBias");
        }
        if (params.containsKey("uLightStrength")) {
            this.lightLayer.strength = fxBean.getFloat("uLightStrength");
        }
        if (params.containsKey("uLightDiffuse")) {
            this.lightLayer.diffuse = fxBean.getFloat("uLightDiffuse");
        }
        if (params.containsKey("uBandCount")) {
            // The float-to-int cast truncates toward zero, so 12.9 gives 12 and -0.5 gives 0.
            this.lightLayer.bandCount = (int) fxBean.getFloat("uBandCount");
        }
        if (params.containsKey("uRingRadius")) {
            this.ringLayer.lightRadius = fxBean.getFloat("uRingRadius");
        }
        if (params.containsKey("uRingBright")) {
            this.ringLayer.bright = fxBean.getFloat("uRingBright");
        }
        if (params.containsKey("ringWidth")) {
            // Width is set through a setter, while the radius and brightness above are plain field
            // writes.
            this.ringLayer.setRingWidth(fxBean.getFloat("ringWidth"));
        }
        if (params.containsKey("uRingScale")) {
            this.ringLayer.scale = fxBean.getFloat("uRingScale");
        }
    }
}
