/*
 * Layers a banded light effect, a spot and an iris, in that order, and leaves each at its class
 * defaults. readParams runs the base class first and then applies each recognised key that the
 * bean contains. The uLight* keys and uBandCount tune the LightEffect held in glowLayer, the
 * uSpot* keys tune the spot, and the uIris* keys tune the iris. A single uColor value recolours
 * all three.
 */
package app.lighting;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class SpotGroup extends BaseEffectGroup {
    /**
     * Holds the LightEffect layer, and every uLight* key and uBandCount are written to it.
     */
    public final LightEffect glowLayer;
    public final SpotEffect spotLayer;
    public final IrisEffect irisLayer;

    public SpotGroup() {
        this.glowLayer = new LightEffect();
        LightEffect lightEffect = this.glowLayer;
        addEffect(lightEffect);
        this.spotLayer = new SpotEffect();
        SpotEffect spotEffect = this.spotLayer;
        addEffect(spotEffect);
        this.irisLayer = new IrisEffect();
        IrisEffect irisEffect = this.irisLayer;
        addEffect(irisEffect);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        AbstractMap params = fxBean.params;
        if (params.containsKey("uLightPos")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("uLightPos");
            // Needs two entries. A null or shorter list leaves the group's position untouched.
            if (floatArray != null && floatArray.size() > 1) {
                setLightX(floatArray.get(0).floatValue());
                setLightY(floatArray.get(1).floatValue());
            }
        }
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            // One conversion is shared by all three setColor calls.
            float[] color = ColorParser.toRgba(colorValue);
            this.glowLayer.setColor(color);
            this.spotLayer.setColor(color);
            this.irisLayer.setColor(color);
        }
        if (params.containsKey("uLightRadius")) {
            this.glowLayer.radius = fxBean.getFloat("uLightRadius");
        }
        if (params.containsKey("uLightConverge")) {
            this.glowLayer.converge = fxBean.getFloat("uLightConverge");
        }
        if (params.containsKey("uLightBias")) {
            this.glowLayer.bias = fxBean.getFloat("uLightBias");
        }
        if (params.containsKey("uLightStrength")) {
            this.glowLayer.strength = fxBean.getFloat("uLightStrength");
        }
        if (params.containsKey("uLightDiffuse")) {
            this.glowLayer.diffuse = fxBean.getFloat("uLightDiffuse");
        }
        if (params.containsKey("uBandCount")) {
            // The cast truncates toward zero, so 24.99 gives 24.
            this.glowLayer.bandCount = (int) fxBean.getFloat("uBandCount");
        }
        if (params.containsKey("uSpotRadius")) {
            this.spotLayer.radius = fxBean.getFloat("uSpotRadius");
        }
        if (params.containsKey("uSpotBright")) {
            this.spotLayer.bright = fxBean.getFloat("uSpotBright");
        }
        // This group lets the bean set the spot's converge and bias, which RingSpotGroup does not
        // read from the bean.
        if (params.containsKey("uSpotConverge")) {
            this.spotLayer.converge = fxBean.getFloat("uSpotConverge");
        }
        if (params.containsKey("uSpotBias")) {
            this.spotLayer.bias = fxBean.getFloat("uSpotBias");
        }
        if (params.containsKey("uIrisScale")) {
            this.irisLayer.scale = fxBean.getFloat("uIrisScale");
        }
        if (params.containsKey("uIrisBright")) {
            // Iris brightness is held in lightBright, while uIrisScale above sets the iris scale.
            this.irisLayer.lightBright = fxBean.getFloat("uIrisBright");
        }
    }
}
