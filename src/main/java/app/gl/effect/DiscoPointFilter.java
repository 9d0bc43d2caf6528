/*
 * Draws one GL point per vertex pair, each with its own brightness attribute, over a target first
 * cleared to black, using the disco point shader pair. The constructor looks up the attribute and
 * uniform locations and loads the default vertices and colors into direct buffers. draw binds the
 * input textures and lets onPrepareDraw set size, scale and angle from params. It then draws the
 * points and restores blend and program state. setVertices and setColor replace the buffers that
 * the next draw reads.
 */
package app.gl.effect;

import util.MessageHelper;

import android.opengl.GLES20;

import dispatch.BufferUtil;

import gl.program.QuadShaderProgram;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class DiscoPointFilter extends QuadShaderProgram {

    /**
     * This is an attribute, not a uniform: brightness varies per point and is read from
     * brightnessBuffer, one float per point.
     */
    public final int brightnessLocation;
    public final int sizeLocation;
    public final int scaleLocation;
    public final int angleLocation;

    /**
     * Four x,y pairs at the corners of clip space, so the default draw emits four points.
     */
    public float[] vertices = new float[]{-1.0f,1.0f,1.0f,1.0f,-1.0f,-1.0f,1.0f,-1.0f};
    /**
     * Read as the brightness attribute, one float per point, so its length should equal
     * vertices.length / 2. The four defaults of 1 give full brightness to the four default points.
     */
    public float[] color = new float[]{1f,1f,1f,1f};

    public float scale = 0.3f;

    public float angle = 0f;
    public FloatBuffer vertexBuffer;
    public FloatBuffer brightnessBuffer;

    public DiscoPointFilter() {
        super("tjh_pq_disco_point_vsh.glsl", "tjh_pq_disco_point_fsh.glsl");

        brightnessLocation = GLES20.glGetAttribLocation(this.programId, "brightness");
        sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
        scaleLocation = GLES20.glGetUniformLocation(programId, "scale");
        angleLocation = GLES20.glGetUniformLocation(programId, "angle");
        setVertices(this.vertices);
        setColor(this.color);
    }

    @Override
    public final void draw(int w, int h, float[] params, int[] textureIds) {
        // Clearing to opaque black first means the output holds only the points, not what the
        // target held before.
        GLES20.glClearColor(0f, 0f, 0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.programId);

        GLES20.glEnable(GLES20.GL_BLEND);
        // This is a screen-style blend, result = src + dst × (1 − src), so overlapping points
        // brighten without going past 1.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);

        // The uniforms are set after glUseProgram, because glUniform calls apply to the program
        // currently in use.
        onPrepareDraw(w, h, params);
        int activeTexture;
        int i = 0;
        int length = textureIds.length;
        int index = 0;
        while (true) {
            // 33984 is GL_TEXTURE0, so texture unit index holds textureIds[index].
            activeTexture = 33984;
            if (index >= length) {
                break;
            }
            GLES20.glActiveTexture(activeTexture + index);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[index]);
            // Texture 0 is bound to the sampler sTexture; the others use a name built from
            // u_Texture and the index.
            String textureLabel = index == 0 ? "sTexture" : MessageHelper.concatInt("u_Texture", index);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programId, textureLabel), index);
            index++;
        }
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // Two floats per vertex, tightly packed (stride 0), read from the start of vertexBuffer.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.brightnessLocation);
        GLES20.glVertexAttribPointer(this.brightnessLocation, 1, GLES20.GL_FLOAT, false, 0, this.brightnessBuffer);

        // The point count comes from the vertex array: 8 floats give 4 points.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, this.vertices.length / 2);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.brightnessLocation);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Restores plain overwrite blending and turns blending off, so programs drawn later are
        // not affected.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
        GLES20.glDisable(GLES20.GL_BLEND);

        // i is still 0, so this unbinds the program.
        GLES20.glUseProgram(i);
    }

    @Override // gl.program.QuadShaderProgram
    public final void onPrepareDraw(int w, int h, float[] params) {
        // params must hold at least two entries: params[0] is the scale and params[1] is the
        // angle. Both are kept in the fields as well as sent to the shader.
        scale = params[0];
        angle = params[1];
        GLES20.glUniform2f(sizeLocation, w, h);
        GLES20.glUniform1f(scaleLocation, scale);
        GLES20.glUniform1f(angleLocation, angle);
    }

    public final void setColor(float[] colors) {
        color = colors;
        // The buffer is allocated at 4 bytes per float and rewound to 0, so glVertexAttribPointer
        // reads from the first value.
        brightnessBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(colors.length * 4)).put(color);
        ((Buffer) brightnessBuffer).position(0);
    }

    public final void setVertices(float[] vertices) {
        this.vertices = vertices;
        vertexBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(vertices.length * 4)).put(this.vertices);
        ((Buffer) vertexBuffer).position(0);
    }
}
