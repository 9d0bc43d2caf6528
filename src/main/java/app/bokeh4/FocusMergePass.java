/*
 * Combines two textures in one full-screen draw through the shared vertex shader and a merge
 * fragment shader. The first texture is bound on unit 0 as inputTexture, and the depth texture on
 * unit 1 as depthTexture. The constructor caches all locations once, and textureMatrix is read
 * fresh on each draw.
 */
package app.bokeh4;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import gl.util.GlUtil;
import app.render4.TextureBinder;

public final class FocusMergePass{
    public int program;
    public final float[] textureMatrix;
    public final int positionLoc;
    public final int texCoordLoc;

    public final int textureMatLoc;
    public final int inputTextureLoc;
    public final int depthTextureLoc;

    public FocusMergePass() {

        textureMatrix = GlUtil.newMatrix();

        program = GlUtil.createProgram(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/mirgl_normal_vs.glsl"), EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/display_focus_merge_fs.glsl"));
        texCoordLoc = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureMatLoc = GLES20.glGetUniformLocation(program, "textureMat");
        positionLoc = GLES20.glGetAttribLocation(program, "position");

        inputTextureLoc = GLES20.glGetUniformLocation(program, "inputTexture");
        depthTextureLoc = GLES20.glGetUniformLocation(program, "depthTexture");
    }

    public final void draw(final int texture, final int depthTexture) {
        final FloatBuffer vertexBuffer = GlUtil.vertexBuffer;
        final FloatBuffer texCoordBuffer = GlUtil.texCoordBuffer;

        final int x = 0;
        int index = 0;
        final int target = GLES20.GL_TEXTURE_2D;
        final int y = 1;

        TextureBinder.bindTexture(program, index + GLES20.GL_TEXTURE0, target, texture);

        GLES20.glUniform1i(inputTextureLoc, x);

        // Switching the active unit only after bindTexture leaves texture on unit 0. The depth
        // texture then binds to unit 1, matching sampler value y.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, depthTexture);
        GLES20.glUniform1i(depthTextureLoc, y);

        GLES20.glUniformMatrix4fv(textureMatLoc, 1, false, textureMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        // The active unit is still GL_TEXTURE1 at this point, so this clears only unit 1's
        // binding. Unit 0 keeps texture bound, and unit 1 remains the active unit after return.
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }
}
