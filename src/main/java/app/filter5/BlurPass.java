package app.filter5;

import android.opengl.GLES20;
import app.gl6.GlTexture;
import gl.util.GlUtil;

public final class BlurPass {
    public int programId;
    public GlTexture inputTexture;
    public GlTexture outputTexture;
    public int radius;
    public float[] weights;
    public float stepX;
    public float stepY;

    public BlurPass() {
    }

    /**
     * Draws into whatever framebuffer is bound to GL_FRAMEBUFFER (36160). The caller must bind a
     * non-default one first, as GaussianBlur.render does.
     */
    public final void draw() {
        GlTexture dest = this.outputTexture;

        GLES20.glViewport(0, 0, dest.width, dest.height);
        dest = this.outputTexture;
        GLES20.glFramebufferTexture2D(36160, 36064, dest.target, dest.textureId, 0);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.programId);
        int posLoc = GLES20.glGetAttribLocation(this.programId, "position");
        GLES20.glVertexAttribPointer(posLoc, 2, 5126, false, 0, GlUtil.toFloatBuffer(GlUtil.VERTEX_COORDS));
        GLES20.glEnableVertexAttribArray(posLoc);
        int texcLoc = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        GLES20.glVertexAttribPointer(texcLoc, 2, 5126, false, 0, GlUtil.toFloatBuffer(GlUtil.TEXTURE_COORDS));
        GLES20.glEnableVertexAttribArray(texcLoc);
        int samplerLoc = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        GLES20.glUniform1i(samplerLoc, 0);
        GLES20.glActiveTexture(33984);
        dest = this.inputTexture;
        GLES20.glBindTexture(dest.target, dest.textureId);
        // Linear filtering and clamp-to-edge wrapping on GL_TEXTURE_2D, so taps past the border
        // repeat the edge texel.
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        int stepLoc = GLES20.glGetUniformLocation(this.programId, "oneStep");
        GLES20.glUniform2f(stepLoc, this.stepX, this.stepY);
        int radLoc = GLES20.glGetUniformLocation(this.programId, "blurRadius");
        GLES20.glUniform1i(radLoc, this.radius);
        int weightLoc = GLES20.glGetUniformLocation(this.programId, "weights");
        // Always uploads 33 floats, so weights must hold at least 33 entries.
        GLES20.glUniform1fv(weightLoc, 33, this.weights, 0);
        // Draws the whole quad as a four-vertex triangle strip.
        GLES20.glDrawArrays(5, 0, 4);
    }
}
