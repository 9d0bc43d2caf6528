/*
 * Draws a full-screen quad from the shared GlUtils buffers as a four-vertex triangle strip,
 * optionally setting the viewport and clearing first. Its attribute names match the default vertex
 * shader that the one-argument constructor supplies.
 */
package gl.shader;

import android.opengl.GLES20;

/**
 * 绘制全屏quad的着色器
 * @see #onLocationsReady()
 * @see #onDraw()
 */
@SuppressWarnings("unused")
public class QuadProgram extends ShaderProgram
{
    public int aPositionLocation;
    public int aTexCoordLocation;


    @Override
    public void onLocationsReady() {
        // Called from createProgram after linking. GL returns -1 for a name the linked program
        // does not use.
        aPositionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        aTexCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");
    }

    @Override
    public final void onDraw() {
        //region onDraw attrs assigning

        if (viewportEnabled)
        { GLES20.glViewport(0, 0, viewWidth, viewHeight); }
        if (clearEnabled)
        { GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); }

        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 8, GlUtils.VERTEX_BUFFER);
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, GlUtils.TEX_COORD_BUFFER);

        // draw full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        //endregion

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTexCoordLocation);
        // Resets the GL_TEXTURE_2D binding of the active unit to 0 after drawing.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public QuadProgram(String fragmentShaderSource) {
        super(fragmentShaderSource);
    }

    public QuadProgram(String vertexShaderSource, String fragmentShaderSource) {
        super(vertexShaderSource, fragmentShaderSource);
    }
}
