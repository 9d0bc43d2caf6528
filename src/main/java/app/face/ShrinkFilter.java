/*
 * Draws a texture into a w×h viewport using a shader program built from two raw-resource shaders.
 * The constructor looks up the attribute and uniform locations once. drawFrame binds the texture
 * on unit 0, loads two fixed matrices, feeds the public positions and texCoords arrays as vertex
 * data and picks a draw mode from indices and the position count. Callers may replace those arrays
 * between frames, because every call builds fresh direct buffers from them.
 */
package app.face;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import app.filter5.ShaderProgram;
import egl.GlResources;
import app.render4.TextureBinder;
import util.MessageHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ShrinkFilter extends ShaderProgram
{
    /**
     * Two floats per vertex. Vertex i reads pair i of both arrays, so positions and texCoords must
     * hold the same number of vertices.
     */
    public float[] positions, texCoords;
    /**
     * When non-null, drawFrame draws indexed triangles from these instead of taking the arrays in
     * order.
     */
    public short[] indices;
    public final static float[] QUAD_POSITIONS = new float[] {
        -1f, -1f,
         1f, -1f,
        -1f,  1f,
         1f,  1f
    };
    public final static float[] QUAD_TEX_COORDS = new float[] {
        0f, 0f,
        1f, 0f,
        0f, 1f,
        1f, 1f
    };

    public final int aPositionLocation, aTexCoordLocation, uMVPMatrixLocation;
    public final int texID, uTexMatrixLocation;

    public ShrinkFilter() {
        super(GlResources.readRawText(R.raw.filter5_vertex_shader), GlResources.readRawText(R.raw.filter8_basic_fragment_shader));
        // Corners run top-left, bottom-left, bottom-right, top-right, so a triangle fan from
        // vertex 0 covers the square. texCoords pairs each corner with the matching texture
        // corner, e.g. (-1, 1) with (0, 1).
        this.positions = new float[] {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f
        };
        this.texCoords = new float[] {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
        };
        this.aPositionLocation = GLES20.glGetAttribLocation(this.programHandle, "position");
        this.aTexCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "texCoord");
        this.uMVPMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "vertexMatrix");
        this.texID = GLES20.glGetUniformLocation(this.programHandle, "texture");
        this.uTexMatrixLocation = GLES20.glGetUniformLocation(this.programHandle, "texMatrix");
    }

    public final void drawFrame(int textureID, int w, int h) {
        GLES20.glViewport(0, 0, w, h);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The sampler uniform set to 0 below must
        // match this unit.
        TextureBinder.bindTexture(this.programHandle, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, textureID);
        GLES20.glUniform1i(this.texID, 0);
        GLES20.glUniformMatrix4fv(this.uTexMatrixLocation, 1, false, GlResources.TEX_MATRIX, 0);
        GLES20.glUniformMatrix4fv(this.uMVPMatrixLocation, 1, false, GlResources.VERTEX_MATRIX, 0);
        GLES20.glEnableVertexAttribArray(this.aPositionLocation);
        // Stride 8 is two 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(this.aPositionLocation, 2, GLES20.GL_FLOAT, false, 8, GlResources.toFloatBuffer(this.positions));
        GLES20.glEnableVertexAttribArray(this.aTexCoordLocation);
        GLES20.glVertexAttribPointer(this.aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 8, GlResources.toFloatBuffer(this.texCoords));
        if (this.indices != null) {
            // Each index takes 2 bytes, so 6 indices need a 12-byte direct buffer in native order.
            // position(0) rewinds it after put so GL reads from the first index.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indices.length, GLES20.GL_UNSIGNED_SHORT, (Buffer)ByteBuffer.allocateDirect(this.indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer().put(this.indices).position(0));
        }
        else {
            // Exactly 8 floats means 4 corners drawn as a fan. Any other length is read as
            // separate triangles, e.g. 12 floats give 6 vertices and two triangles.
            GLES20.glDrawArrays((this.positions.length == 8) ? GLES20.GL_TRIANGLE_FAN : GLES20.GL_TRIANGLES, 0, this.positions.length / 2);
        }
        GLES20.glDisableVertexAttribArray(this.aPositionLocation);
        GLES20.glDisableVertexAttribArray(this.aTexCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // glGetError returns a single pending error flag, so at most one code is logged per frame.
        int code = GLES20.glGetError();
        if(code != 0)
            MessageHelper.logInt("error code=",code, "ShrinkFilter");
    }


}
