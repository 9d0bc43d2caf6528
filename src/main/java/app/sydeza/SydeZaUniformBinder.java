/*
 * RenderPass drawer that binds the input image to unit 0 with nearest filtering and the freeze
 * texture to unit 1 with linear filtering. It then copies resolution, intensity and params from
 * the outer SydeZaProgram into the shader.
 */
package app.sydeza;

import app.filter5.RenderPass;

import app.gl5.ShaderProgram;

import app.gl6.GlTexture;
import app.gl6.TextureCache;

public final class SydeZaUniformBinder implements RenderPass.Drawer {
    public final GlTexture inputTexture;
    public final SydeZaProgram outerSydeZaProgram;
    public final GlTexture freezeTexture;

    public SydeZaUniformBinder(SydeZaProgram outerSydeZaProgram, TextureCache.CachedTexture inputTexture, TextureCache.CachedTexture freezeTexture) {
        this.outerSydeZaProgram = outerSydeZaProgram;
        this.inputTexture = inputTexture;
        this.freezeTexture = freezeTexture;
    }

    @Override
    public final void run(ShaderProgram shaderProgram) {
        SydeZaProgram program = outerSydeZaProgram;
        // Throws NullPointerException here, before any texture is bound, if no program was
        // supplied.
        program.getClass();

        shaderProgram.bindTextureWithParamsFromInput("inputImageTexture", 0, inputTexture, GlTexture.TextureParams.NEAREST);
        GlTexture freezeTex = freezeTexture;
        shaderProgram.bindTextureWithParamsFromInput("freezeTexture", 1, freezeTex, GlTexture.TextureParams.LINEAR);

        // Values are read at draw time, so changes to the program's fields after construction
        // still apply.
        shaderProgram.setUniform2f("resolution", program.width, program.height);
        shaderProgram.setUniform1f("intensity", program.strength);
        shaderProgram.setUniform1fv("params", program.transformParams);
    }
}
