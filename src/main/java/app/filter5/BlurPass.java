/*
 * Runs one separable blur pass. It draws a full-screen quad that samples inputTexture through a
 * program taking oneStep, blurRadius and weights uniforms, and writes into outputTexture. Callers
 * fill every field first and must already have a framebuffer bound, because draw attaches
 * outputTexture to the current framebuffer rather than binding one.
 */
package app.filter5;

import android.opengl.GLES20;
import app.gl6.GlTexture;
import gl.util.GlUtil;

public final class BlurPass {
    public int programId;
    public GlTexture inputTexture;
    public GlTexture outputTexture;
    public int radius;
    /**
     * Uploaded as 33 floats in draw, so it must hold at least 33 entries.
     */
    public float[] weights;
    /**
     * Texel offset per tap. GaussianBlur sets one of stepX and stepY to zero, so each pass blurs
     * along a single axis.
     */
    public float stepX;
    public float stepY;

    public BlurPass() {
    }

    public final void draw() {
        GlTexture dest = this.outputTexture;

        // The viewport matches the destination size so the quad fills outputTexture exactly.
        GLES20.glViewport(0, 0, dest.width, dest.height);
        dest = this.outputTexture;
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, dest.target, dest.textureId, 0);
        // Clearing to transparent black keeps earlier contents of the destination from showing
        // through.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.programId);
        int posLoc = GLES20.glGetAttribLocation(this.programId, "position");
        GLES20.glVertexAttribPointer(posLoc, 2, GLES20.GL_FLOAT, false, 0, GlUtil.toFloatBuffer(GlUtil.VERTEX_COORDS));
        GLES20.glEnableVertexAttribArray(posLoc);
        int texcLoc = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        GLES20.glVertexAttribPointer(texcLoc, 2, GLES20.GL_FLOAT, false, 0, GlUtil.toFloatBuffer(GlUtil.TEXTURE_COORDS));
        GLES20.glEnableVertexAttribArray(texcLoc);
        int samplerLoc = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        GLES20.glUniform1i(samplerLoc, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        dest = this.inputTexture;
        GLES20.glBindTexture(dest.target, dest.textureId);
        // Linear filtering with edge clamping makes taps beyond the border repeat the edge texel
        // instead of wrapping to the far side.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int stepLoc = GLES20.glGetUniformLocation(this.programId, "oneStep");
        GLES20.glUniform2f(stepLoc, this.stepX, this.stepY);
        int radLoc = GLES20.glGetUniformLocation(this.programId, "blurRadius");
        GLES20.glUniform1i(radLoc, this.radius);
        int weightLoc = GLES20.glGetUniformLocation(this.programId, "weights");
        GLES20.glUniform1fv(weightLoc, 33, this.weights, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
