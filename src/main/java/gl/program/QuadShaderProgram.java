/*
 * Loads a vertex and a fragment shader from the shader/prequel asset folder, links them, and draws
 * a four-vertex triangle strip with the result. The constructor caches the attribute and uniform
 * locations. draw makes the program current and lets subclasses add state through onPrepareDraw.
 * It then sets the resolution and float params, binds each texture to its own unit, draws from the
 * shared position and texture-coordinate buffers, and unbinds.
 */
package gl.program;

import android.opengl.GLES20;

import app.beauty.render.GlUtil;

import app.gl2.GlBuffers;

import com.prilaren.utils.EncryptShaderUtil;


public class QuadShaderProgram extends GlProgramHandle {
    public final int positionLocation;
    public final int resolutionLocation;
    public final int paramsLocation;
    public final int texCoordLocation;

    public QuadShaderProgram() {
        this("tjh_pq_default_vs.glsl", "prequel_default_fs.glsl");
    }

    public QuadShaderProgram(String str, String str2) {
        String vertexPath = "shader/prequel/".concat(str);
        String shaderStringFromAsset = EncryptShaderUtil.instance.getShaderStringFromAsset(vertexPath);
        String shaderStringFromAsset2 = EncryptShaderUtil.instance.getShaderStringFromAsset("shader/prequel/".concat(str2));
        this.programId = GlUtil.createProgram(shaderStringFromAsset, shaderStringFromAsset2);
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTexCoord");
        this.resolutionLocation = GLES20.glGetUniformLocation(this.programId, "iResolution");
        // A uniform missing from the shaders gets location -1, and GL ignores uniform calls made
        // with -1.
        this.paramsLocation = GLES20.glGetUniformLocation(this.programId, "uParams");
    }

    public void draw(int i, int i2, float[] fArr, int[] iArr) {
        GLES20.glUseProgram(this.programId);
        // The program is already current here, so a subclass can set its own uniforms; the base
        // method does nothing.
        onPrepareDraw(i, i2, fArr);
        GLES20.glUniform2f(this.resolutionLocation, i, i2);
        // An empty array skips the upload; otherwise uParams gets fArr.length floats, so {0.5, 1}
        // fills uParams[0] and uParams[1].
        if (fArr.length > 0) {
            GLES20.glUniform1fv(this.paramsLocation, fArr.length, fArr, 0);
        }
        // Texture i goes to unit i: the first is sampled as inputImageTexture and later ones as
        // inputImageTexture(i+1), so the third binds inputImageTexture3 to unit 2.
        for (int i3 = 0; i3 < iArr.length; i3++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iArr[i3]);
            // This uniform location is looked up on every draw for each texture rather than cached
            // in the constructor.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programId, i3 == 0 ? "inputImageTexture" : "inputImageTexture" + (i3 + 1)), i3);
        }
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // A stride of 8 bytes means two floats per vertex.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.positionBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        // Only the last active unit is unbound here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void onPrepareDraw(int i, int i2, float[] fArr) {
    }
}
