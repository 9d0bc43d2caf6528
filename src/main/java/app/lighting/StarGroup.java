/*
 * Builds a glow, a line and an iris layer with tuned diffuse and brightness values and routes bean
 * keys to them. readParams lets the base class read first. It then handles uLightPos, a shared
 * colour, three uGlow* keys, three uLine* keys and two uIris* keys, each only when present. Absent
 * keys keep the constructor values, such as the glow brightness of 1.87.
 */
package app.lighting;

import color.ColorParser;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class StarGroup extends BaseEffectGroup {
    public final IrisEffect irisLayer;
    public final LineEffect lineLayer;
    public final GlowEffect glowLayer;

    /**
     * Layers are added glow, then line, then iris, and the base class receives them in that order
     * through addEffect.
     */
    public StarGroup() {
        GlowEffect glowEffect = new GlowEffect();
        this.glowLayer = glowEffect;
        glowEffect.diffuse = 0.5f;
        glowEffect.bright = 1.87f;
        addEffect(glowEffect);
        LineEffect lineEffect = new LineEffect();
        this.lineLayer = lineEffect;
        lineEffect.diffuse = 1.7f;
        lineEffect.bright = 2.0f;
        addEffect(lineEffect);
        IrisEffect irisEffect = new IrisEffect();
        this.irisLayer = irisEffect;
        irisEffect.lightBright = 2.0f;
        addEffect(irisEffect);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        AbstractMap params = fxBean.params;
        if (params.containsKey("uLightPos")) {
            ArrayList<Float> floatArray = fxBean.getFloatArray("uLightPos");
            // x and y come from the first two entries, and a shorter list is ignored.
            if (floatArray != null && floatArray.size() > 1) {
                setLightX(floatArray.get(0).floatValue());
                setLightY(floatArray.get(1).floatValue());
            }
        }
        if (params.containsKey("uColor")) {
            int colorValue = fxBean.getInt("uColor");
            float[] color = ColorParser.toRgba(colorValue);
            this.glowLayer.setColor(color);
            // The line layer gets no setColor call. Its color array is filled in place, so it must
            // hold at least four floats.
            System.arraycopy(color, 0, this.lineLayer.color, 0, 4);
            this.irisLayer.setColor(color);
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
        if (params.containsKey("uLineRadius")) {
            this.lineLayer.radius = fxBean.getFloat("uLineRadius");
        }
        if (params.containsKey("uLineDiffuse")) {
            this.lineLayer.diffuse = fxBean.getFloat("uLineDiffuse");
        }
        if (params.containsKey("uLineBright")) {
            this.lineLayer.bright = fxBean.getFloat("uLineBright");
        }
        if (params.containsKey("uIrisScale")) {
            this.irisLayer.scale = fxBean.getFloat("uIrisScale");
        }
        if (params.containsKey("uIrisBright")) {
            // Replaces the constructor's iris brightness of 2.0 when the key is present.
            this.irisLayer.lightBright = fxBean.getFloat("uIrisBright");
        }
    }
}
