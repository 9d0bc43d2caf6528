/*
 * Chains a list of ShaderPass stages after this filter's own shader and finishes with one
 * TimedEffect. renderTo first draws the source through the base shader into a cached texture. Each
 * pass then writes into the other of two cached textures, and the two swap roles after every pass.
 * The final pass's output is fed to lastPass, which renders into the target. setParams hands one
 * shared parameter array to all passes and, for a 16-value array, also sets lastPass's strength
 * and density.
 */
package app.shader;

import app.filter2.BaseFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

import java.util.ArrayList;

public final class MultiPassEffect extends BaseFilter {
    /**
     * Both passes and lastPass may be null during setup, and only onInitLocations and release
     * check for that.
     */
    public ArrayList passes;
    public TimedEffect lastPass;

    @Override // app.filter2.BaseFilter
    public final boolean onInitLocations() {
        ArrayList passList = this.passes;
        if (passList != null) {
            // The passes are prepared as part of this filter's location setup, so they are ready
            // once the base filter is.
            for (int i = 0; i < passList.size(); i++) {
                ((ShaderPass) this.passes.get(i)).prepare();
            }
        }
        TimedEffect timedEffect = this.lastPass;
        if (timedEffect != null) {
            timedEffect.prepare();
        }
        return true;
    }

    @Override // app.filter2.BaseFilter, app.filter2.Shader, app.filter2.BitmapFilter
    public final void release() {
        super.release();
        ArrayList passList = this.passes;
        if (passList != null) {
            for (int i = 0; i < passList.size(); i++) {
                ((ShaderPass) this.passes.get(i)).release();
            }
        }
        TimedEffect timedEffect = this.lastPass;
        if (timedEffect != null) {
            timedEffect.release();
        }
    }

    @Override // app.filter2.Shader
    public final boolean renderTo(GlTexture source, GlTexture target) {
        FramebufferManager currentManager = GlContext.currentManager();
        int width = source.width;
        int height = source.height;
        // Stage zero is the base shader: its output lands in current, which the first pass reads.
        TextureCache.CachedTexture current = currentManager.obtainTexture(width, height);
        super.renderTo(source, current);
        TextureCache.CachedTexture other = GlContext.currentManager().obtainTexture(source.width, height);
        TextureCache.CachedTexture lastOutput = null;
        // Ping-pong between the two textures, one pass after the other.
        for (int index = 0; index < this.passes.size(); index++) {
            ShaderPass shaderPass = (ShaderPass) this.passes.get(index);
            // Each pass gets the source, current as its second input and other as the output.
            shaderPass.secondTexture = current;
            shaderPass.renderWithSecondTexture(source, current, other);
            // Trace with two passes over textures A and B. Pass 0 reads A and writes B, then the
            // roles swap. Pass 1 reads B and writes A, so lastOutput is A.
            if (index == this.passes.size() - 1) {
                lastOutput = other;
            }
            // After the swap, current holds what was just written, so the next pass reads the
            // newest result.
            TextureCache.CachedTexture swap = other;
            other = current;
            current = swap;
        }
        boolean rendered = this.lastPass.renderTo(lastOutput, target);
        // Both cached textures go back to the manager only after lastPass has read lastOutput.
        GlContext.currentManager().releaseTexture(current);
        GlContext.currentManager().releaseTexture(other);
        return rendered;
    }

    @Override // app.filter2.BaseFilter
    public final void setParams(float[] values) {
        for (int i = 0; i < this.passes.size(); i++) {
            ((ShaderPass) this.passes.get(i)).uniformValues = values;
        }
        // Indices 14 and 15 of a 16-value array set lastPass's strength and density. Other lengths
        // leave lastPass unchanged.
        if (values.length == 16) {
            TimedEffect timedEffect = this.lastPass;
            float strength = values[14];
            float density = values[15];
            timedEffect.strength = strength;
            timedEffect.density = density;
        }
    }
}
