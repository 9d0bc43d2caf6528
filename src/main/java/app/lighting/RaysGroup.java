/*
 * Pairs a sun-ray layer with a ring layer and sets ray defaults such as 50 bands and a fixed
 * random seed. readParams runs the base class first. It then maps the light keys onto the ray
 * layer and uRingRadius, uRingBright and ringWidth onto the ring layer, each only when present.
 * One colour feeds both layers.
 */
package app.lighting;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class RaysGroup extends BaseEffectGroup {

    public final SunRays rayLayer;
    public final RingEffect ringLayer;

    public RaysGroup() {
        SunRays sunRays = new SunRays();
        this.rayLayer = sunRays;
        sunRays.lightConverge = 0.78f;
        sunRays.lightDiffuse = 3.28f;
        sunRays.lightRadius = 0.15f;
        sunRays.lightStrength = 1.0f;
        sunRays.bandCount = 50;
        sunRays.randSeed = 5000.0f;
        addEffect(sunRays);
        RingEffect ringEffect = new RingEffect();
        this.ringLayer = ringEffect;
        ringEffect.bright = 2.0f;
        addEffect(ringEffect);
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
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            float[] color = ColorParser.toRgba(colorValue);
            // Copies all four RGBA entries into the ray layer's lightColor array in place, so the
            // default alpha is replaced as well.
            System.arraycopy(color, 0, this.rayLayer.lightColor, 0, 4);
            this.ringLayer.setColor(color);
        }
        if (params.containsKey("uLightRadius")) {
            this.rayLayer.lightRadius = fxBean.getFloat("uLightRadius");
        }
        if (params.containsKey("uLightDiffuse")) {
            this.rayLayer.lightDiffuse = fxBean.getFloat("uLightDiffuse");
        }
        if (params.containsKey("uLightConverge")) {
            this.rayLayer.lightConverge = fxBean.getFloat("uLightConverge");
        }
        if (params.containsKey("uLightStrength")) {
            this.rayLayer.lightStrength = fxBean.getFloat("uLightStrength");
        }
        if (params.containsKey("uBandCount")) {
            // The cast truncates toward zero, so 50.7 gives 50. SunRays uploads the result as an
            // int uniform.
            this.rayLayer.bandCount = (int) fxBean.getFloat("uBandCount");
        }
        if (params.containsKey("uRandSeed")) {
            this.rayLayer.randSeed = fxBean.getFloat("uRandSeed");
        }
        if (params.containsKey("uRingRadius")) {
            // The ring layer's field is named lightRadius but is driven by uRingRadius.
            // uLightRadius changes only the rays.
            this.ringLayer.lightRadius = fxBean.getFloat("uRingRadius");
        }
        if (params.containsKey("uRingBright")) {
            this.ringLayer.bright = fxBean.getFloat("uRingBright");
        }
        // This key is read without the u prefix that the other keys here use.
        if (params.containsKey("ringWidth")) {
            this.ringLayer.setRingWidth(fxBean.getFloat("ringWidth"));
        }
    }
}
