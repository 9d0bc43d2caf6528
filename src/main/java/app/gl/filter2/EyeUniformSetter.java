/*
 * Uniform callback for a RenderPass that binds the input and source textures, then uploads the
 * image size and the eye data from EyeParams.
 */
package app.gl.filter2;

import android.opengl.GLES20;

import app.filter5.RenderPass;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

public final class EyeUniformSetter implements RenderPass.Drawer {
    public final EyeParams eyeParams;
    public final GlTexture inputTexture;
    public final GlTexture sourceTexture;
    public final int width;
    public final int height;

    public EyeUniformSetter(EyeParams eyeParams, TextureCache.CachedTexture texture0, TextureCache.CachedTexture texture1, int width, int height) {
        this.eyeParams = eyeParams;
        this.inputTexture = texture0;
        this.sourceTexture = texture1;
        this.width = width;
        this.height = height;
    }

    /**
     * The eye arrays are read from EyeParams on every run, so values set after this setter was
     * built still reach the shader.
     */
    @Override
    public final void run(ShaderProgram program) {
        program.bindTextures(inputTexture, sourceTexture);
        program.setUniform2f("imageSize", width, height);
        float[] leftEye = eyeParams.leftEye;
        int location = program.getUniformLocation("lefteye");
        // A count of 1 uploads only the first two floats of each array as one vec2.
        GLES20.glUniform2fv(location, 1, leftEye, 0);
        leftEye = eyeParams.rightEye;
        location = program.getUniformLocation("righteye");
        GLES20.glUniform2fv(location, 1, leftEye, 0);
        leftEye = eyeParams.eyeRadius;
        location = program.getUniformLocation("eyeradius");
        GLES20.glUniform2fv(location, 1, leftEye, 0);

    }
}
