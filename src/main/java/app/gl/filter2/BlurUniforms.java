/*
 * Drawer callback that binds one input texture and sets fixed blurStep and intensity uniforms each
 * time a render pass runs it.
 */
package app.gl.filter2;

import app.filter5.RenderPass;
import app.gl5.ShaderProgram;

public final class BlurUniforms implements RenderPass.Drawer {
    public final float blurStepX;
    public final float blurStepY;
    public final float intensity;
    public final int textureId;

    public BlurUniforms(int textureId) {
        this.textureId = textureId;
        // The two steps are the reciprocals of 720 and 1280, and they are fixed for every
        // instance. Only textureId varies.
        this.blurStepX = 0.0013888889f;
        this.blurStepY = 7.8125E-4f;
        this.intensity = 100.0f;
    }

    @Override
    public final void run(ShaderProgram shader) {
        shader.bindTexture(0, this.textureId, "inputImageTexture");
        shader.setUniform2f("blurStep", this.blurStepX, this.blurStepY);
        shader.setUniform1f("intensity", this.intensity);
    }
}
