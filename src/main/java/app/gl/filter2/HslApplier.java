/*
 * Uniform callback for a QuadPass that binds source then target textures, uploads the shared
 * HslParams values as one vec3 and sets strength.
 */
package app.gl.filter2;

import android.opengl.GLES20;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;

public final class HslApplier implements QuadPass.UniformCallback {
    public final float strength;
    public final GlTexture target;
    public final HslParams params;
    public final GlTexture source;

    public HslApplier(HslParams params, GlTexture source, CachedTexture target, float strength) {
        this.params = params;
        this.source = source;
        this.target = target;
        this.strength = strength;
    }

    @Override
    public final void applyUniforms(ShaderProgram shader) {
        HslParams params = this.params;
        shader.bindTextures(this.source, this.target);
        // With count 1, glUniform3fv reads the first three floats from offset 0, so hslValues must
        // hold at least three. The array is read at draw time, so changes made after construction
        // are picked up.
        GLES20.glUniform3fv(shader.getUniformLocation("hsl"), 1, params.hslValues, 0);
        shader.setUniform1f("strength", this.strength);
    }
}
