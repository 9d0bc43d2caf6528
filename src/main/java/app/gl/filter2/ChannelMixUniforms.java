/*
 * Drawer callback that binds a base texture and three pass textures in the given order, then sets
 * a strength uniform and a fixed channelRatio uniform.
 */
package app.gl.filter2;

import app.filter5.RenderPass;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;

public final class ChannelMixUniforms implements RenderPass.Drawer {
    public final GlTexture firstPass;
    public final GlTexture baseTexture;
    public final float strength;
    public final GlTexture secondPass;
    public final GlTexture thirdPass;

    /**
     * The textures are only stored here, and nothing is released, so the caller keeps them alive
     * until the drawer has run.
     */
    public ChannelMixUniforms(GlTexture baseTexture, CachedTexture first, CachedTexture second, CachedTexture third, float strength) {
        this.baseTexture = baseTexture;
        this.firstPass = first;
        this.secondPass = second;
        this.thirdPass = third;
        this.strength = strength;
    }

    @Override
    public final void run(ShaderProgram shader) {
        shader.bindTextures(this.baseTexture, this.firstPass, this.secondPass, this.thirdPass);
        shader.setUniform1f("strength", this.strength);
        // channelRatio is always (0, 1, 0, 0), weighting only the second component.
        shader.setUniform4fv("channelRatio", new float[]{0.0f, 1.0f, 0.0f, 0.0f});
    }
}
