/*
 * Draws a full-screen quad with a blur shader program, feeding it a fixed blur radius, a
 * resolution vector and an optional input texture. drawBlur sets all the GL state it needs and
 * afterwards disables the attribute arrays, unbinds the texture and clears the current program, so
 * later passes start from a neutral state. The filter can also hold a framebuffer array and a
 * follow-up BlurFilter, which release frees along with its own program.
 */
package app.filter5;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import egl.GlResources;
import render.framebuffer.GLFrameBuffer;

public final class BlurFilter extends ShaderProgram {
    public final int inputImageLocation;
    public final int aPositionLocation;
    public final int aTexCoordLocation;
    public final int texMatrixLocation;
    public final int blurRadiusLocation;
    /**
     * Fixed at 20, so drawBlur always sends a blurRadius of 0.4 * 20 = 8.
     */
    public final float blurScale = 20;
    public final int resolutionLocation;
    /**
     * Not assigned in this class; release frees both this and frameBuffers and nulls them, so a
     * second release skips them.
     */
    public BlurFilter nextPass;
    public GLFrameBuffer[] frameBuffers;
    /**
     * Holds the width and height from the first drawBlur call, sent to the shader as the
     * iResolution vec2.
     */
    public float[] blurOffsets;

    public BlurFilter(int fragShader) {
        super(2131820597, fragShader);
        aPositionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition");
        aTexCoordLocation = GLES20.glGetAttribLocation(programHandle, "aTexCoord");
        inputImageLocation = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        blurRadiusLocation = GLES20.glGetUniformLocation(programHandle, "blurRadius");
        resolutionLocation = GLES20.glGetUniformLocation(programHandle, "iResolution");
        texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "texMatrix");
    }


    public final void drawBlur(int inputTextureId, int width, int height) {
        // Clears to transparent black so the target holds only this pass's output.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, GlResources.QUAD_VERTEX_BUFFER);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, GlResources.QUAD_TEXTURE_BUFFER);
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);
        // An identity texture matrix passes the quad's texture coordinates through unchanged.
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, GlResources.IDENTITY_MATRIX, 0);
        float blurPower = 0.4f * blurScale;
        GLES20.glUniform1f(blurRadiusLocation, blurPower);
        // The resolution is captured on the first draw only.
        if (blurOffsets == null) {
            blurOffsets = new float[]{width, height};
        }
        FloatBuffer fb = FloatBuffer.wrap(blurOffsets);
        GLES20.glUniform2fv(resolutionLocation, 1, fb);
        // With -1 no texture is bound here, so the shader samples whatever the active texture unit
        // already holds.
        if (inputTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20
                    .GL_TEXTURE_2D, inputTextureId);
            GLES20.glUniform1i(inputImageLocation, 0);
        }
        // Four vertices as a triangle strip cover the quad described by the shared vertex and
        // texture buffers.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTexCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public final void release() {
        // The program is deleted first; ShaderProgram.release skips the delete when the handle is
        // already -1.
        super.release();
        if (frameBuffers != null) {
            for (GLFrameBuffer glFrameBuffer : frameBuffers) {
                glFrameBuffer.releaseFrameBuffer();
            }
            frameBuffers = null;
        }
        if (nextPass != null) {
            nextPass.release();
            nextPass = null;
        }
    }


}
