/*
 * Wraps a single glow layer in an effect group; once the base class has read the bean, the same
 * bean goes to the glow layer's own applyParams.
 */
package app.lighting;

import effects.BaseEffectGroup;

import app.fx.params.FxBean;

public final class GlowGroup extends BaseEffectGroup {
    public final GlowEffect glowLayer;

    public GlowGroup() {
        GlowEffect glowEffect = new GlowEffect();
        this.glowLayer = glowEffect;
        addEffect(glowEffect);
    }

    @Override
    public final void readParams(FxBean fxBean) {
        super.readParams(fxBean);
        this.glowLayer.applyParams(fxBean);
    }
}
