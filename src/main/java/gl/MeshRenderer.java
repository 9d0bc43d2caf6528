/*
 * Keeps a warp mesh in a texture that each pass both reads and rewrites. draw2 loads the stroke
 * from params into uniforms, draws a full-screen quad with params.rendererProgram into
 * params.backend, and copies the result back into outputTexture. readPixels and uploadTexture save
 * that texture as bytes and restore it. hasMesh tells the pass whether an earlier mesh exists, and
 * outputTexture is created on first need. params must be set before draw2, readPixels or destroy,
 * and fillIndices builds the triangle list for drawing through the grid.
 */
package gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import egl.GlResources;
import gles.RenderTarget;

/**
 * A GRID_SIZE x GRID_SIZE warp mesh kept in an RGBA texture (outputTexture). draw2 runs the
 * params' pass over it, which applies the current brush stroke; the caller then draws the image
 * through the mesh with this renderer's own program (programId).
 */
public final class MeshRenderer {
    /**
     * The mesh texture and each pass viewport are GRID_SIZE x GRID_SIZE, and fillIndices numbers
     * vertices row * GRID_SIZE + col, which gives 10000 vertices.
     */
    public static final int GRID_SIZE = 100;
    /** Distance between two grid points in 0..1 texture space. */
    public static final float GRID_STEP = 1.0f / (GRID_SIZE - 1);

    /**
     * A clip-space quad drawn as a four-vertex triangle strip, in x, y pairs.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates that match QUAD vertex for vertex, so each output fragment samples the
     * same place in outputTexture.
     */
    private static final float[] QUAD_UV = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * A column-major identity, passed for both matrix uniforms so the pass applies no transform.
     */
    private static final float[] IDENTITY = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    public final int programId;
    /**
     * The value -1 means no texture yet; draw2 and uploadTexture create it when it is missing, and
     * destroy sets it back to -1.
     */
    public int outputTexture = -1;
    public long timestamp;
    public int[] size;
    public RenderParams params;
    public int scratchW;
    public int scratchX;
    public int scratchY;
    public int scratchZ;
    public float[] vertices;
    public FloatBuffer vertexBuffer2;
    /**
     * Filled by fillIndices, so it must hold six ints for each cell written; for example, 99 x 99
     * cells need 58806.
     */
    public int[] indices;
    public int indexCount;
    public IntBuffer indexBuffer;
    /** False until outputTexture holds a mesh, so the first pass builds it from scratch. */
    private boolean hasMesh;

    public MeshRenderer(String vertexSource, String fragmentSource) {
        programId = GlResources.createProgram(vertexSource, fragmentSource);
    }

    /** Runs the mesh pass into params.backend and copies the result into outputTexture. */
    public void draw2() {
        if (outputTexture == -1) {
            outputTexture = createMeshTexture();
        }
        RenderParams p = params;
        RenderTarget target = p.backend;
        target.allocate(GRID_SIZE, GRID_SIZE);
        GLES20.glViewport(0, 0, GRID_SIZE, GRID_SIZE);
        GLES20.glUseProgram(p.rendererProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        GLES20.glUniform1i(p.textureSamplerUniform, 0);
        // Tells the shader whether outputTexture already holds a mesh, giving 0 on the first pass
        // after creation or destroy.
        GLES20.glUniform1i(p.sizeUniform, hasMesh ? 1 : 0);
        GLES20.glUniform2f(p.textureOffset, p.size[0], p.size[1]);
        // The stroke phase goes through radiusUniform, while the radius itself goes through
        // scaleUniform.
        GLES20.glUniform1i(p.radiusUniform, p.mode);
        GLES20.glUniform1f(p.centerUniform, 0f);
        // Skipped when null, so the uniform keeps the value this program last received.
        if (p.center != null) {
            GLES20.glUniform2f(p.objectPositionUniform, p.center.x, p.center.y);
        }
        if (p.anchor != null) {
            GLES20.glUniform2f(p.rotationUniform, p.anchor.x, p.anchor.y);
        }
        GLES20.glUniform1f(p.scaleUniform, p.radius);
        GLES20.glUniform1f(p.divisorUniform, p.strength);
        GLES20.glUniform1f(p.backgroundColorUniform, p.ratio);
        // The grid size as a float pair, for example (100, 100).
        GLES20.glUniform2f(p.confidenceUniform, GRID_SIZE, GRID_SIZE);
        GLES20.glUniformMatrix4fv(p.textureVertexUniform, 1, false, IDENTITY, 0);
        GLES20.glUniformMatrix4fv(p.textureUniform, 1, false, IDENTITY, 0);
        // A stride of 8 is two 4-byte floats for each vertex.
        GLES20.glVertexAttribPointer(p.vertexAttribute, 2, GLES20.GL_FLOAT, false, 8, GlResources.toFloatBuffer(QUAD));
        GLES20.glEnableVertexAttribArray(p.vertexAttribute);
        GLES20.glVertexAttribPointer(p.imageTextureAttribute, 2, GLES20.GL_FLOAT, false, 8, GlResources.toFloatBuffer(QUAD_UV));
        GLES20.glEnableVertexAttribArray(p.imageTextureAttribute);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so later draws with other programs don't read these arrays.
        GLES20.glDisableVertexAttribArray(p.vertexAttribute);
        GLES20.glDisableVertexAttribArray(p.imageTextureAttribute);
        // The pass read outputTexture, so its result goes through the target and is copied back.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        // Copies the 100 x 100 region at the origin of the currently bound framebuffer into level
        // 0 of outputTexture.
        GLES20.glCopyTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 0, 0, GRID_SIZE, GRID_SIZE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.ids[3]);
        GLES20.glUseProgram(0);
        // From now on, passes tell the shader to build on the existing mesh.
        hasMesh = true;
    }

    /** The mesh texture's RGBA bytes, row by row. */
    public byte[] readPixels() {
        RenderTarget target = params.backend;
        target.allocate(GRID_SIZE, GRID_SIZE);
        // Attaches outputTexture for a moment so glReadPixels reads the mesh, and target.ids[1] is
        // attached again afterwards.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexture, 0);
        // Four bytes for each grid point: 100 x 100 x 4 = 40000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(GRID_SIZE * GRID_SIZE * 4);
        GLES20.glReadPixels(0, 0, GRID_SIZE, GRID_SIZE, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, target.ids[1], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.ids[3]);
        // Copied into a heap array that uploadTexture can take back later.
        byte[] data = new byte[GRID_SIZE * GRID_SIZE * 4];
        pixels.position(0);
        pixels.get(data);
        return data;
    }

    /** Replaces the mesh with bytes that readPixels returned. */
    public void uploadTexture(byte[] data) {
        if (outputTexture == -1) {
            outputTexture = createMeshTexture();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        // data must hold at least 40000 bytes in the layout that readPixels returns, and it
        // replaces the whole texture.
        GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, GRID_SIZE, GRID_SIZE, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
        // The next draw2 builds on the uploaded mesh instead of starting fresh.
        hasMesh = true;
    }

    /**
     * Appends two triangles for each grid cell in rows rowStart until rowEnd and columns colStart
     * until colEnd; position[0] is the write position in indices and moves on.
     */
    public void fillIndices(int rowStart, int rowEnd, int colStart, int colEnd, int[] position) {
        // Rows and columns are cell indices, and each cell uses the point to its right and the
        // point below it. Keep rowEnd and colEnd at most GRID_SIZE - 1, or those neighbours wrap
        // into the next row or run past the grid.
        for (int row = rowStart; row < rowEnd; row++) {
            for (int col = colStart; col < colEnd; col++) {
                // For example, row 2 and col 3 give topLeft 203 and bottomLeft 303, so the
                // triangles are (203, 204, 303) and (204, 304, 303).
                int topLeft = row * GRID_SIZE + col;
                int bottomLeft = topLeft + GRID_SIZE;
                int i = position[0];
                indices[i] = topLeft;
                indices[i + 1] = topLeft + 1;
                indices[i + 2] = bottomLeft;
                indices[i + 3] = topLeft + 1;
                indices[i + 4] = bottomLeft + 1;
                indices[i + 5] = bottomLeft;
                // Written back so the next call continues after these six ints.
                position[0] = i + 6;
            }
        }
    }

    /**
     * Deletes this renderer's program and the pass program, the mesh texture, and the pass target;
     * params must be set.
     */
    public void destroy() {
        GLES20.glDeleteProgram(programId);
        GLES20.glDeleteProgram(params.rendererProgram);
        if (outputTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            outputTexture = -1;
        }
        params.backend.release();
        hasMesh = false;
    }

    /**
     * Nearest filtering makes each grid point read back exactly, and clamping keeps samples at the
     * border from wrapping.
     */
    private static int createMeshTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Passing null data allocates the storage without contents, so a mesh only appears after a
        // pass or an upload.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, GRID_SIZE, GRID_SIZE, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
