/*
 * Mixes two textures under one intensity uniform. The constructor compiles the input vertex shader
 * with the mix-intensity fragment shader and caches every location. drawFrame then binds the first
 * texture to unit 0 and the second to unit 1, uploads intensity and draws a full quad into the
 * current framebuffer. The caller must bind and size the destination beforehand.
 */
package app.filter4;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;
import app.render4.TextureBinder;

/**
 * Two-input program driven by a single [intensity] uniform.
 */
public final class IntensityProgram {
    /**
     * Defaults to 0.0 as a Java field; applyPreset sets it to 0.5.
     */
    public float intensity;
    public final int program;
    public final int textureCoordinateAttribute;
    public final int secondTextureCoordinateAttribute;
    public final int positionAttribute;
    public final int inputTextureUniform;
    public final int secondTextureUniform;
    public final int intensityUniform;

    public IntensityProgram() {
        this.program = GlUtil.construct(
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.base_input_vert_shader),
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.filter_fragment_mix_intensity));
        this.textureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.secondTextureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate2");
        this.positionAttribute = GLES20.glGetAttribLocation(this.program, "position");
        this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.secondTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
        this.intensityUniform = GLES20.glGetUniformLocation(this.program, "intensity");
    }

    /**
     * Draws with the first texture on unit 0 and the second on unit 1.
     */
    public final void drawFrame(int firstTextureId, int secondTextureId) {
        TextureBinder.bind(this.program, GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE_2D, firstTextureId);
        GLES20.glUniform1i(this.inputTextureUniform, 0);
        // TextureBinder handles unit 0, so unit 1 is activated by hand here. The sampler value 1
        // must match this unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(this.secondTextureUniform, 1);

        // Intensity is read at draw time, so changes to the field apply on the next draw.
        GLES20.glUniform1f(this.intensityUniform, this.intensity);

        GLES20.glEnableVertexAttribArray(this.positionAttribute);
        GLES20.glVertexAttribPointer(this.positionAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoordinateAttribute);
        GLES20.glVertexAttribPointer(this.textureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        // Both coordinate attributes use the same buffer, so each output pixel mixes the two
        // textures at the same position.
        GLES20.glEnableVertexAttribArray(this.secondTextureCoordinateAttribute);
        GLES20.glVertexAttribPointer(this.secondTextureCoordinateAttribute, 2,
                GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
        // Four triangle-strip vertices, two floats each (8-byte stride), cover the whole target.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttribute);
        GLES20.glDisableVertexAttribArray(this.textureCoordinateAttribute);
        GLES20.glDisableVertexAttribArray(this.secondTextureCoordinateAttribute);
        // Unit 1 is still active, so only the second texture is unbound here; the program is
        // released after it.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
