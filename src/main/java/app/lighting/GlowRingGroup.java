/*
 * Builds a group of three layers, glow, banded light and line, added in that order, and overrides
 * some of their defaults. readParams lets the base class read the bean first, then copies each
 * recognised key onto the matching layer field. A key that is absent leaves its field at the
 * earlier value, so constructor defaults hold until a bean supplies them. One colour value goes to
 * all three layers, and uLightPos moves the whole group through setLightX and setLightY.
 */
package app.lighting;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class GlowRingGroup extends BaseEffectGroup {
    public final LineEffect lineLayer;
    public final GlowEffect glowLayer;
    public final LightEffect lightLayer;

    public GlowRingGroup() {
        glowLayer = new GlowEffect();
        glowLayer.diffuse = 0.5f;
        glowLayer.bright = 0.35f;
        addEffect(glowLayer);
        lightLayer = new LightEffect();
        lightLayer.converge = 2.8f;
        lightLayer.bias = 0.1f;
        lightLayer.strength = 0.28f;
        lightLayer.diffuse = 0.32f;
        lightLayer.bandCount = 39;
        addEffect(lightLayer);
        lineLayer = new LineEffect();
        addEffect(lineLayer);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        AbstractMap params = fxBean.params;
        if (params.containsKey("uLightPos")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("uLightPos");
            // Needs at least two entries. A null or shorter list leaves the position unchanged,
            // and entries past the second are ignored.
            if (floatArray != null && floatArray.size() > 1) {
                setLightX(floatArray.get(0).floatValue());
                setLightY(floatArray.get(1).floatValue());
            }
        }
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            float[] color = ColorParser.toRgba(colorValue);
            this.glowLayer.setColor(color);
            this.lightLayer.setColor(color);
            // The line layer gets the colour copied into its existing color array, so both arrays
            // must hold at least four entries.
            System.arraycopy(color, 0, this.lineLayer.color, 0, 4);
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
            // The value arrives as a float and the cast truncates toward zero, so 39.9 becomes 39.
            this.lightLayer.bandCount = (int) fxBean.getFloat("uBandCount");
        }
        if (params.containsKey("uLineRadius")) {
            this.lineLayer.radius = fxBean.getFloat("uLineRadius");
        }
        if (params.containsKey("uLineDiffuse")) {
            this.lineLayer.diffuse = fxBean.getFloat("uLineDiffuse");
        }
        if (params.containsKey("uLineBright")) {
            this.lineLayer.bright = fxBean.getFloat("uLineBright");
        }
    }
}
