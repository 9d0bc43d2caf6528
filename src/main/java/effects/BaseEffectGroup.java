/*
 * Keeps the layers of a lens flare group and passes each lifecycle call to every layer in the
 * order addEffect added them. initialize builds each layer's GL program, so it needs the GL
 * context current on the calling thread. Each draw call then draws every layer in turn from the
 * same texture and quad.
 */
package effects;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import app.fx.params.FxBean;
import effect.ShaderEffect;

/**
 * A lens flare group: its layers are initialized, sized, moved, drawn and released together, in
 * the order they were added.
 */
public abstract class BaseEffectGroup {
    public final ArrayList<ShaderEffect<?>> effects = new ArrayList<>();

    public final void addEffect(ShaderEffect<?> effect) {
        effects.add(effect);
    }

    public final void initialize() {
        for (ShaderEffect<?> effect : effects) {
            effect.init();
        }
    }

    public final void setSize(int width, int height) {
        for (ShaderEffect<?> effect : effects) {
            effect.setSize(width, height);
        }
    }

    public final void setParams(FxBean fxBean) {
        readParams(fxBean);
    }

    /** Each group reads its own keys. */
    public void readParams(FxBean fxBean) {
    }

    /**
     * Writes the same positionX that setLocationX writes, so the light's position replaces each
     * layer's configured location.
     */
    public void setLightX(float x) {
        for (ShaderEffect<?> effect : effects) {
            effect.setPositionX(x);
        }
    }

    public void setLightY(float y) {
        for (ShaderEffect<?> effect : effects) {
            effect.setPositionY(y);
        }
    }

    public final void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        for (ShaderEffect<?> effect : effects) {
            effect.draw(textureId, vertexBuffer, textureBuffer);
        }
    }

    public final void release() {
        for (ShaderEffect<?> effect : effects) {
            effect.release();
        }
    }
}
