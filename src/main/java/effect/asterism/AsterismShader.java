/*
 * Holds the parameters of the star-burst fragment program, loaded from an asset through
 * EncryptShaderUtil, as public fields. The ShaderProgram hooks use them in turn: onLocationsReady
 * caches the attribute and uniform locations, onPrepareDraw uploads every field as a uniform, and
 * onDraw draws a four-vertex triangle strip. Viewport setting and clearing are off, so
 * AsterismFilter can set one small viewport per burst and blend several bursts into the same
 * buffer. Before each draw the caller must assign vertexBuf, texCoordBuf and the view size.
 */
package effect.asterism;

import gl.shader.ShaderProgram;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public final class AsterismShader extends ShaderProgram {

    public float strength;
    public float count;
    public float sharpness;
    public float width;
    /**
     * RGB values in 0..1, filled in place by the caller and uploaded as one vec3.
     */
    public final float[] color = new float[3];
    public float secondary;
    public float glow;


    public int posLoc;
    public int texCoordLoc;
    public int strengthLoc;
    public int countLoc;
    public int sharpnessLoc;
    public int widthLoc;
    public int colorLoc;
    public int secondaryLoc;
    public int glowLoc;
    public int aspectLoc;

    /**
     * Owned by the caller; AsterismFilter points vertexBuf at the shared full-screen quad and
     * texCoordBuf at its rotated coordinates.
     */
    public FloatBuffer vertexBuf, texCoordBuf;

    public AsterismShader() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("asterismshader/asterism_fs.glsl"));
        viewportEnabled = false;
        clearEnabled = false;
    }

    @Override
    public final void onLocationsReady() {
        posLoc              = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLoc         = GLES20.glGetAttribLocation(programId, "aTexCoord");
        strengthLoc         = GLES20.glGetUniformLocation(programId, "uStrength");
        countLoc            = GLES20.glGetUniformLocation(programId, "uCount");
        sharpnessLoc        = GLES20.glGetUniformLocation(programId, "uSharpness");
        widthLoc            = GLES20.glGetUniformLocation(programId, "uWidth");
        colorLoc            = GLES20.glGetUniformLocation(programId, "uColor");
        secondaryLoc        = GLES20.glGetUniformLocation(programId, "uSecondary");
        glowLoc             = GLES20.glGetUniformLocation(programId, "uGlow");
        aspectLoc           = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        GLES20.glGetUniformLocation(programId, "maskTex");
        GLES20.glGetUniformLocation(programId, "centerUVInMaskTex");
    }

    @Override
    public final void onPrepareDraw(int textureId) {
        GLES20.glUniform1f(strengthLoc, strength);
        GLES20.glUniform1f(countLoc, count);
        GLES20.glUniform1f(sharpnessLoc, sharpness);
        GLES20.glUniform1f(widthLoc, width);
        GLES20.glUniform3fv(colorLoc, 1, color, 0);
        GLES20.glUniform1f(secondaryLoc, secondary);
        GLES20.glUniform1f(glowLoc, glow);
        // Float division: a square view gives 1.0, and a viewHeight of 0 would give infinity or
        // NaN.
        GLES20.glUniform1f(aspectLoc, viewWidth * 1.0f / viewHeight);
    }

    @Override
    public final void onDraw() {
        if (viewportEnabled) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
        }
        if (clearEnabled) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        GLES20.glEnableVertexAttribArray(posLoc);
        // Stride 2 * 4 bytes is one x,y pair of floats per vertex.
        GLES20.glVertexAttribPointer(posLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuf);

        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuf);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Cleanup
        GLES20.glDisableVertexAttribArray(posLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        // After the draw, the 2D texture is unbound from the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
