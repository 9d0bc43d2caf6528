/*
 * Combines a ring, an animated spot, a focus layer and a non-animated sun-ray layer, each given
 * its own defaults at construction. readParams runs the base class first. Then uLight*, uBandCount
 * and uRandSeed tune the sun rays, uRing* and uSpot* tune their own layers, and uFocus tunes the
 * focus layer. A single distance value places the spot, focus and ring along one axis. The sun
 * rays take their colour from sunColor instead of uColor.
 */
package app.lighting;

import androidx.media3.common.NodeLinkLensUpdater;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class RingSpotGroup extends BaseEffectGroup {
    public final RingEffect ringLayer;
    public final SpotEffect spotLayer;
    public final FocusEffect focusLayer;
    public final SunRays sunLayer;

    public RingSpotGroup() {

        RingEffect ringEffect = new RingEffect();
        this.ringLayer = ringEffect;
        ringEffect.lightRadius = 0.24f;
        ringEffect.setRingWidth(0.018f);
        addEffect(ringEffect);
        this.spotLayer = new SpotEffect();
        spotLayer.bright = 2.0f;
        spotLayer.radius = 0.045f;
        spotLayer.converge = 4.0f;
        spotLayer.bias = 0.25f;
        spotLayer.animated = true;
        spotLayer.callback = new NodeLinkLensUpdater(24);
        addEffect(spotLayer);
        this.focusLayer = new FocusEffect();
        addEffect(focusLayer);
        this.sunLayer = new SunRays();
        sunLayer.animated = false;
        sunLayer.bandCount = 45;
        sunLayer.lightStrength = 0.57f;
        addEffect(sunLayer);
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
        // In this group the uLight* keys reach only the sun-ray layer, not the ring or the spot.
        if (params.containsKey("uLightRadius")) {
            this.sunLayer.lightRadius = fxBean.getFloat("uLightRadius");
        }

        if (params.containsKey("uLightStrength")) {
            this.sunLayer.lightStrength = fxBean.getFloat("uLightStrength");
        }
        if (params.containsKey("uLightConverge")) {
            this.sunLayer.lightConverge = fxBean.getFloat("uLightConverge");
        }
        if (params.containsKey("uLightDiffuse")) {
            this.sunLayer.lightDiffuse = fxBean.getFloat("uLightDiffuse");
        }
        if (params.containsKey("uFocus")) {
            this.focusLayer.focus = fxBean.getFloat("uFocus");
        }
        if (params.containsKey("uBandCount")) {
            // The cast truncates toward zero, so 45.6 gives 45.
            this.sunLayer.bandCount = (int) fxBean.getFloat("uBandCount");
        }
        if (params.containsKey("uRingRadius")) {
            this.ringLayer.lightRadius = fxBean.getFloat("uRingRadius");
        }
        if (params.containsKey("uSpotBright")) {
            this.spotLayer.bright = fxBean.getFloat("uSpotBright");
        }
        if (params.containsKey("uSpotRadius")) {
            this.spotLayer.radius = fxBean.getFloat("uSpotRadius");
        }
        if (params.containsKey("distance")) {
            // Spot and ring sit at equal and opposite offsets, with the focus halfway toward the
            // ring. A distance of 0.2 gives spot -0.2, focus 0.1 and ring 0.2, and a distance of 0
            // puts all three at zero.
            float distance = fxBean.getFloat("distance");
            this.focusLayer.focusOffset = 0.5f * distance;
            this.spotLayer.offset = -distance;
            this.ringLayer.offset = distance;
        }
        // The common colour reaches only the ring and the spot. The focus and sun-ray layers are
        // not recoloured here.
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            float[] color = ColorParser.toRgba(colorValue);
            this.ringLayer.setColor(color);
            this.spotLayer.setColor(color);
        }
        if (params.containsKey("sunColor")) {
            // Overwrites all four RGBA entries of the ray layer's lightColor array in place.
            System.arraycopy(ColorParser.toRgba(fxBean.getInt("sunColor")), 0, this.sunLayer.lightColor, 0, 4);
        }
        if (params.containsKey("uRandSeed")) {
            this.sunLayer.randSeed = fxBean.getFloat("uRandSeed");
        }
    }
}
