package quad;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl2.GlBuffers;
import gl4.ShaderFilter;

/**
 * Draws one texture onto a quad of four vertices (a fan: top-left, bottom-left, bottom-right,
 * top-right) through the pass-through shaders. Vertices are in GL's -1..1 space; in customMode they
 * are pixels of the current viewport, y down, and customTexCoords, when set, trims the texture by
 * the fractions left, top, right, bottom. The program is built on the first draw.
 */
public final class TextureQuad extends ShaderFilter {
    private static final float[] DEFAULT_VERTICES = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
    private static final float[] DEFAULT_COORDS = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f};

    public boolean customMode;
    public float[] customTexCoords;
    public final float[] vertices = DEFAULT_VERTICES.clone();
    /** Texture coordinates, one pair per vertex; coordsBuffer holds the same values for GL. */
    public final float[] coords = DEFAULT_COORDS.clone();
    public final FloatBuffer coordsBuffer = GlBuffers.createFloatBuffer(DEFAULT_COORDS);

    public final void setVertices(float[] quad) {
        System.arraycopy(quad, 0, vertices, 0, 8);
    }

    /** Back to the full-target quad and the full texture; customTexCoords is dropped. */
    public final void reset() {
        System.arraycopy(DEFAULT_VERTICES, 0, vertices, 0, 8);
        System.arraycopy(DEFAULT_COORDS, 0, coords, 0, 8);
        coordsBuffer.position(0);
        coordsBuffer.put(coords);
        customTexCoords = null;
    }

    public final void draw(int textureId) {
        init();
        if (!initialized) {
            return;
        }
        final float[] position = vertices.clone();
        FloatBuffer texCoords = coordsBuffer;
        if (customMode) {
            final int[] viewport = new int[4];
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            final float width = Math.max(1, viewport[2]);
            final float height = Math.max(1, viewport[3]);
            for (int i = 0; i < 8; i += 2) {
                position[i] = position[i] / width * 2.0f - 1.0f;
                position[i + 1] = 1.0f - position[i + 1] / height * 2.0f;
            }
            final float[] trim = customTexCoords;
            if (trim != null && trim.length >= 4) {
                final float[] c = coords.clone();
                for (int i = 0; i < 8; i += 2) {
                    c[i] = c[i] == 0.0f ? trim[0] : 1.0f - trim[2];
                    c[i + 1] = c[i + 1] == 0.0f ? trim[3] : 1.0f - trim[1];
                }
                texCoords = GlBuffers.createFloatBuffer(c);
            }
        }
        final FloatBuffer positionBuffer = GlBuffers.createFloatBuffer(position);
        texCoords.position(0);
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    public final void release() {
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
        program = 0;
        initialized = false;
    }
}
