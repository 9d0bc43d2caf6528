/*
 * Runs a two-program blur over a full-screen quad. Both programs share one vertex shader from
 * assets and differ only in their fragment shader: one is fed a width and the other a height. The
 * constructor compiles both programs and caches every attribute and uniform location once, so it
 * needs a current GL context. Each blur method binds its input texture and sets the sampler, size,
 * fixed radius and texture matrix. It then draws four triangle-strip vertices from the shared
 * GlUtil buffers into whatever framebuffer the caller has bound, and finally disables its
 * attributes, unbinds the texture and clears the current program.
 */
package app.bokeh4;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;
import app.render4.TextureBinder;

public final class BoxBlurPass {
    public final int widthPositionLoc;
    public final int widthTexCoordLoc;
    public final int widthTextureMatLoc;
    public final int widthInputTextureLoc;
    public final int widthRadiusLoc;
    public final int widthWidthLoc;

    public final int heightPositionLoc;
    public final int heightTexCoordLoc;
    public final int heightTextureMatLoc;
    public final int heightTextureLoc;
    public final int heightRadiusLoc;
    public final int heightHeightLoc;

    /**
     * These texture matrices feed textureMat: verticalMatrix goes to widthProgram and
     * horizontalMatrix to heightProgram. Only the references are final, so callers may change
     * their contents between draws.
     */
    public final float[] verticalMatrix;
    public final float[] horizontalMatrix;
    public int widthProgram = 0;
    public int heightProgram = 0;

    public BoxBlurPass() {
        verticalMatrix = GlUtil.newMatrix();
        horizontalMatrix = GlUtil.newMatrix();

        widthProgram = GlUtil.createProgram(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs.glsl"), EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/box_blurw_fs.glsl"));
        heightProgram = GlUtil.createProgram(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs.glsl"), EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/box_blurh_fs.glsl"));

        widthPositionLoc = GLES20.glGetAttribLocation(widthProgram, "position");
        widthTexCoordLoc = GLES20.glGetAttribLocation(widthProgram, "inputTextureCoordinate");
        widthTextureMatLoc = GLES20.glGetUniformLocation(widthProgram, "textureMat");
        widthInputTextureLoc = GLES20.glGetUniformLocation(widthProgram, "inputTexture");
        widthRadiusLoc = GLES20.glGetUniformLocation(widthProgram, "radius");
        widthWidthLoc = GLES20.glGetUniformLocation(widthProgram, "width");


        heightPositionLoc = GLES20.glGetAttribLocation(heightProgram, "position");
        heightTexCoordLoc = GLES20.glGetAttribLocation(heightProgram, "inputTextureCoordinate");
        heightTextureMatLoc = GLES20.glGetUniformLocation(heightProgram, "textureMat");
        heightTextureLoc = GLES20.glGetUniformLocation(heightProgram, "wTexture");
        heightRadiusLoc = GLES20.glGetUniformLocation(heightProgram, "radius");
        heightHeightLoc = GLES20.glGetUniformLocation(heightProgram, "height");
    }

    /**
     * Blurs with widthProgram, sampling texture on unit 0. The width is converted to float for the
     * shader, e.g. 720 becomes 720.0f.
     */
    public final void blurVertical(int texture, int width) {
        final int x = 0;
        TextureBinder.bindTexture(widthProgram, GLES20.GL_TEXTURE0 + x, GLES20.GL_TEXTURE_2D, texture);
        // The sampler value must equal the x used in GL_TEXTURE0 + x, or the shader reads a
        // different texture unit.
        GLES20.glUniform1i(widthInputTextureLoc, x);
        GLES20.glUniform1f(widthWidthLoc, width * 1.0f);
        // The radius is a fixed value, identical in both blur methods.
        GLES20.glUniform1f(widthRadiusLoc, 0.005f);
        float[] matrix = verticalMatrix;
        GLES20.glUniformMatrix4fv(widthTextureMatLoc, 1, false, matrix, 0);

        GLES20.glEnableVertexAttribArray(widthPositionLoc);
        // Stride 8 is two floats of four bytes each, matching the size of 2 per vertex.
        GLES20.glVertexAttribPointer(widthPositionLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(widthTexCoordLoc);
        GLES20.glVertexAttribPointer(widthTexCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.texCoordBuffer);

        // Four vertices drawn as a triangle strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(widthPositionLoc);
        GLES20.glDisableVertexAttribArray(widthTexCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Same steps as blurVertical, but with heightProgram and texture unit 1, so the sampler value
     * here is 1.
     */
    public final void blurHorizontal(final int texture, final int height) {
        final int x = 1;
        TextureBinder.bindTexture(heightProgram, GLES20.GL_TEXTURE0 + x, GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(heightTextureLoc, x);
        GLES20.glUniform1f(heightHeightLoc, height * 1.0f);
        GLES20.glUniform1f(heightRadiusLoc, 0.005f);
        GLES20.glUniformMatrix4fv(heightTextureMatLoc, 1, false, horizontalMatrix, 0);

        GLES20.glEnableVertexAttribArray(heightPositionLoc);
        GLES20.glVertexAttribPointer(heightPositionLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
        GLES20.glEnableVertexAttribArray(heightTexCoordLoc);
        GLES20.glVertexAttribPointer(heightTexCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(heightPositionLoc);
        GLES20.glDisableVertexAttribArray(heightTexCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
