/*
 * Holds two single-input draw programs and two framebuffers that EffectPipeline chains into one
 * two-step pass. The fields are public and assigned from outside, so all four must be set before
 * the pipeline renders. Each DrawProgram compiles the base vertex shader with a caller-supplied
 * fragment source and draws one full-frame quad from an input texture. The pipeline draws the
 * intermediate program into secondTarget, then feeds that texture to the output program drawing
 * into firstTarget.
 */
package app.filter4;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;
import app.render4.TextureBinder;
import render.framebuffer.GLFrameBuffer;

/**
 * Two chained draw programs. The pipeline renders [intermediateProgram] into
 * [secondTarget], then [outputProgram] from that result into [firstTarget].
 */
public final class DualPassRenderer {
    public DrawProgram outputProgram;
    public DrawProgram intermediateProgram;
    public GLFrameBuffer firstTarget;
    public GLFrameBuffer secondTarget;

    /**
     * Inner class, so it can only be created through an existing DualPassRenderer instance.
     */
    public final class DrawProgram {
        public final int program;
        public final int textureCoordinateAttribute;
        public final int positionAttribute;
        public final int inputTextureUniform;
        public final int strideUniform;
        public final int resolutionUniform;

        public DrawProgram(String fragmentShaderSource) {
            this.program = GlUtil.construct(
                    EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.base_vert_shader),
                    fragmentShaderSource);
            this.textureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
            this.positionAttribute = GLES20.glGetAttribLocation(this.program, "position");
            this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
            this.strideUniform = GLES20.glGetUniformLocation(this.program, "stride");
            this.resolutionUniform = GLES20.glGetUniformLocation(this.program, "iResolution");
        }

        /**
         * The caller must have sized and cleared the destination target first; this method only
         * draws into whatever framebuffer is current.
         */
        public final void drawFrame(int inputTextureId, int width, int height) {
            TextureBinder.bind(this.program, GLES20.GL_TEXTURE0,
                    GLES20.GL_TEXTURE_2D, inputTextureId);
            GLES20.glUniform1i(this.inputTextureUniform, 0);
            GlUtil.checkGlError("1111");
            // Stride is fixed at 2.0 on every call, so both passes use the same step size whatever
            // the frame size.
            GLES20.glUniform1f(this.strideUniform, 2.0f);
            // Width and height go to the shader as floats, for example 1080 by 1920 becomes
            // (1080.0, 1920.0).
            GLES20.glUniform2f(this.resolutionUniform, width, height);
            GlUtil.checkGlError("2222");
            GLES20.glEnableVertexAttribArray(this.positionAttribute);
            // Byte stride 8 is two 4-byte floats per vertex, matching the two-component size.
            GLES20.glVertexAttribPointer(this.positionAttribute, 2,
                    GLES20.GL_FLOAT, false, 8, GlUtil.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.textureCoordinateAttribute);
            GLES20.glVertexAttribPointer(this.textureCoordinateAttribute, 2,
                    GLES20.GL_FLOAT, false, 8, GlUtil.textureCoordBuffer);
            // Four vertices as a triangle strip form the two triangles of a full quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GlUtil.checkGlError("3333");
            // Disabling the attributes and releasing texture and program leaves no state for the
            // next pass to inherit.
            GLES20.glDisableVertexAttribArray(this.positionAttribute);
            GLES20.glDisableVertexAttribArray(this.textureCoordinateAttribute);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
        }
    }
}
