/*
 * Draws a full-screen quad with a GL program. It sets the position and texture-coordinate
 * attributes, the texture and MVP matrices, the tone-balance uniforms, and an optional texture on
 * unit 0. The public fields hold the program id, the attribute and uniform locations, the buffers
 * and the matrices. draw reads all of them and nothing here sets them, so whoever creates the
 * filter must fill them before the first draw. setFloat and setFloat3 look up a uniform by name on
 * every call and write it to the program currently in use, so draw calls them only after
 * glUseProgram.
 */
package app.gl.filter3;

import util.StringConcatHelper;

import android.opengl.GLES20;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public class BaseFilter {
    /**
     * These are the four corners of clip space in triangle-strip order (bottom-left, bottom-right,
     * top-left, top-right), two floats per vertex, so a strip of 4 covers the whole viewport as
     * two triangles.
     */
    public static final float[] VERTICES_POSITION = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * The corner order matches VERTICES_POSITION, so vertex (-1,-1) samples texel (0,0) and vertex
     * (1,1) samples (1,1).
     */
    public static final float[] TEXTURE_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer;
    public float[] mvpMatrix;
    public float[] textureMatrix;
    public int mvpMatrixLocation;
    public int positionLocation;
    public int programId;
    public int texCoordLocation;
    public int textureLocation;
    public int textureMatrixLocation;
    public static final String VERTEX_SHADER = EncryptShaderUtil.instance.getShaderStringFromAsset("base_vs.glsl");

    static {
        // The fragment shader asset is loaded, but its source is not kept.
        EncryptShaderUtil.instance.getShaderStringFromAsset("base_fs.glsl");
    }

    /**
     * i is a texture id, and -1 skips the texture binding step.
     */
    public final void draw(int i) {
        GLES20.glUseProgram(this.programId);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // Because transpose is false, each matrix array must hold at least 16 floats in
        // column-major order.
        GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.textureMatrix, 0);
        GLES20.glUniformMatrix4fv(this.mvpMatrixLocation, 1, false, this.mvpMatrix, 0);
        // This cast only works when this object is a ToneBalanceFilter, and any other instance
        // throws ClassCastException here. Each target array must have at least three elements.
        ToneBalanceFilter toneBalanceFilter = (ToneBalanceFilter) this;
        float[] fArr = toneBalanceFilter.shadowTarget;
        toneBalanceFilter.setFloat3("shadowTarget", fArr[0], fArr[1], fArr[2]);
        float[] fArr2 = toneBalanceFilter.middleTarget;
        toneBalanceFilter.setFloat3("middleTarget", fArr2[0], fArr2[1], fArr2[2]);
        float[] fArr3 = toneBalanceFilter.highlightTarget;
        toneBalanceFilter.setFloat3("highlightTarget", fArr3[0], fArr3[1], fArr3[2]);
        float[] fArr4 = toneBalanceFilter.globalTarget;
        toneBalanceFilter.setFloat3("globalTarget", fArr4[0], fArr4[1], fArr4[2]);
        toneBalanceFilter.setFloat("shadowLum", toneBalanceFilter.shadowLuminance);
        toneBalanceFilter.setFloat("middleLum", toneBalanceFilter.middleLuminance);
        toneBalanceFilter.setFloat("highlightLum", toneBalanceFilter.highlightLuminance);
        toneBalanceFilter.setFloat("globalLum", toneBalanceFilter.globalLuminance);
        toneBalanceFilter.setFloat("blend", toneBalanceFilter.blend);
        toneBalanceFilter.setFloat("balance", toneBalanceFilter.balance);
        if (i != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
            GLES20.glUniform1i(this.textureLocation, 0);
        }
        // The strip's four vertices form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Resetting the state afterwards leaves later GL code with these attributes disabled, no
        // 2D texture bound and no program in use.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public final void setFloat(String str, float f) {
        int glGetUniformLocation = GLES20.glGetUniformLocation(this.programId, str);
        // A negative location means the name is not an active uniform in the program, for example
        // absent or dropped as unused, so the error is logged and no value is written.
        if (glGetUniformLocation < 0) {
            Log.e("BaseFilter", StringConcatHelper.concatThree("setFloat: can't find loc: ", str, " ").append(toString()).toString());
        } else {
            GLES20.glUniform1f(glGetUniformLocation, f);
        }
    }

    /**
     * This follows the same lookup-and-log rule as setFloat but writes a vec3, and it likewise
     * acts on whichever program is currently in use.
     */
    public final void setFloat3(String str, float f, float f2, float f3) {
        int glGetUniformLocation = GLES20.glGetUniformLocation(this.programId, str);
        if (glGetUniformLocation < 0) {
            Log.e("BaseFilter", StringConcatHelper.concatThree("setFloat3: can't find loc: ", str, " ").append(toString()).toString());
        } else {
            GLES20.glUniform3f(glGetUniformLocation, f, f2, f3);
        }
    }
}
