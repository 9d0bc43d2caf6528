/*
 * Draws a full-screen quad through a program built from the shared vertex shader and a focus
 * fragment shader, feeding one texture in as depthTexture along with a focus value. The
 * constructor compiles the program and looks up its locations once. draw reads the public focus
 * field and textureMatrix as they stand at call time, so set both before each draw.
 */
package app.bokeh4;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import gl.util.GlUtil;
import app.render4.TextureBinder;

public final class FocusDisplayPass{
    /**
     * Sent unchanged to the focus uniform on every draw, and stays 0 until a caller sets it.
     */
    public float focus = 0;
    public int program;
    public final float[] textureMatrix;
    public final int positionLoc;
    public final int texCoordLoc;
    public final int textureMatLoc;
    public final int focusLoc;
    public final int depthTextureLoc;

    public FocusDisplayPass() {

        textureMatrix = GlUtil.newMatrix();

        program = GlUtil.createProgram(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs.glsl"), EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/display_focus_1_fs.glsl"));
        texCoordLoc = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureMatLoc = GLES20.glGetUniformLocation(program, "textureMat");
        positionLoc = GLES20.glGetAttribLocation(program, "position");
        focusLoc = GLES20.glGetUniformLocation(program, "focus");
        depthTextureLoc = GLES20.glGetUniformLocation(program, "depthTexture");
    }

    public final void draw(final int texture) {
        final FloatBuffer vertexBuffer = GlUtil.vertexBuffer;
        final FloatBuffer texCoordBuffer = GlUtil.texCoordBuffer;

        final int x = 0;
        int index = 0;
        final int target = GLES20.GL_TEXTURE_2D;

        // The unit GL_TEXTURE0 + index and the sampler value x are both 0, and they must stay
        // equal for depthTexture to read the texture bound here.
        TextureBinder.bindTexture(program, index + GLES20.GL_TEXTURE0, target, texture);

        GLES20.glUniform1i(depthTextureLoc, x);

        GLES20.glUniform1f(focusLoc, focus);

        GLES20.glUniformMatrix4fv(textureMatLoc, 1, false, textureMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        // Unbinds the texture and clears the program, so the next pass starts with neither in use.
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }
}
