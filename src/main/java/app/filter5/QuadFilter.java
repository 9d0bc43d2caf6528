/*
 * Base filter that draws a texture through a mesh with per-channel colour weights. The default
 * constructor loads its shaders from resources and sets up a full-screen quad with direct buffers
 * sized to it; the two-string constructor leaves geometry unset for subclasses. draw copies the
 * coordinate and index arrays into the buffers on every call. The setters therefore only swap
 * arrays, and reallocate a buffer when a length changes. initProgram caches the locations draw
 * uses.
 */
package app.filter5;

import android.opengl.GLES20;

import app.filter6.FaceSolver;
import dispatch.BufferUtil;
import egl.GlResources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.render4.TextureBinder;

public class QuadFilter extends ShaderFilter {


    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexBuffer5;

    public ShortBuffer indexBuffer;
    public int mvpMatrixHandle;
    public int positionHandle;
    public int textureHandle;
    public int texCoordHandle;
    public int colorRatioHandle;
    public float[] vertexCoords4;
    public float[] texCoords;
    public short[] indices;

    public QuadFilter() {
        super(GlResources.readResourceText(2131820640),
                GlResources.readResourceText(2131820639));
        // Corners in the order bottom-left, bottom-right, top-left, top-right, two floats each.
        this.vertexCoords4 = new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
        };
        // Texture corners listed in the same order, so (0,0) lands on (-1,-1) and (1,1) on (1,1).
        this.texCoords = new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
        };
        // Two triangles, 0,1,2 and 1,2,3, which together cover the quad.
        this.indices = new short[]{
                0,
                1,
                2, 1,
                2,
                3
        };
        // Four bytes per float, so 8 coordinates need 32 bytes; 6 indices at two bytes need 12.
        this.vertexBuffer5 = BufferUtil.asFloatBuffer(
                ByteBuffer.allocateDirect(this.vertexCoords4.length * 4));
        this.texCoordBuffer = BufferUtil.asFloatBuffer(
                ByteBuffer.allocateDirect(this.texCoords.length * 4));
        ByteBuffer ibb = ByteBuffer.allocateDirect(this.indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        this.indexBuffer = ibb.asShortBuffer();
    }

    /**
     * Arrays and buffers stay null here; a subclass or the setters must supply them before draw.
     */
    public QuadFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Runs the base program setup first, then caches locations by name. GL returns -1 for names
     * the shaders do not use, and uploads to -1 are ignored.
     */
    @Override
    public final void initProgram(String vertexShader, String fragmentShader) {
        super.initProgram(vertexShader, fragmentShader);
        this.mvpMatrixHandle = GLES20.glGetUniformLocation(this.programHandle, "vertexMatrix");
        this.positionHandle = GLES20.glGetAttribLocation(this.programHandle, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.programHandle, "aTexCoord");
        this.textureHandle = GLES20.glGetUniformLocation(this.programHandle, "sTexture");
        this.colorRatioHandle = GLES20.glGetUniformLocation(this.programHandle, "colorChannelRatio");
    }

    /**
     * Clears the attached target to transparent black and draws texture through the current
     * arrays. It finishes with no texture bound on the active unit and no program in use, so every
     * later draw must select its program again.
     */
    public void draw(int texture, int channel, float[] mvpMat) {
        float[] MVPMatrix = mvpMat == null ? GlResources.identityMatrix : mvpMat;

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // The target is cleared to transparent black before every
        // draw.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);


        TextureBinder.bind(this.programHandle,
                GLES20.GL_TEXTURE0,
                GLES20.GL_TEXTURE_2D,
                texture);

        GLES20.glUniform1i(this.textureHandle, 0);
        GLES20.glUniformMatrix4fv(this.mvpMatrixHandle, 1, false, MVPMatrix, 0);

        float[] colorRatio = this.colorFor(channel);
        GLES20.glUniform4f(this.colorRatioHandle,
                colorRatio[0], colorRatio[1], colorRatio[2], colorRatio[3]);

        // Arrays are copied into the buffers on every call, so setter changes take effect on the
        // next draw. Each buffer must hold at least its array's length.
        this.vertexBuffer5.clear();
        this.vertexBuffer5.put(this.vertexCoords4).position(0);

        GLES20.glEnableVertexAttribArray(this.positionHandle);
        // Two floats per vertex, tightly packed.
        GLES20.glVertexAttribPointer(this.positionHandle,
                2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer5);

        this.texCoordBuffer.clear();
        this.texCoordBuffer.put(this.texCoords).position(0);

        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        GLES20.glVertexAttribPointer(this.texCoordHandle,
                2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);

        this.indexBuffer.clear();
        this.indexBuffer.put(this.indices).position(0);
        // The count is the array length, not the buffer capacity, so a buffer larger than the
        // array still draws correctly.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indices.length,
                GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void drawDefault(int texture, float[] mvpMat) {
        this.draw(texture, 4, mvpMat);
    }

    /**
     * Returns a new array on each call. Channels 1, 2 and 3 keep only red, green or blue with
     * alpha 1; 4 and any other value give all ones.
     */
    public final float[] colorFor(int channel) {

        switch (channel) {
            case 1:
                return new float[]{1, 0.0F, 0.0F, 1.0F};
            case 2:
                return new float[]{0.0F, 1.0F, 0.0F, 1.0F};
            case 3:
                return new float[]{0.0F, 0.0F, 1.0F, 1.0F};
            case 4:
                return new float[]{1, 1.0F, 1.0F, 1.0F};
            default:
                return new float[]{
                        1,
                        1, 1, 1
                };
        }
    }

    /**
     * The buffer is reallocated only when the new array's length differs from the current array's.
     * A null array keeps the old buffer but is stored, and the next draw then throws a
     * NullPointerException on put.
     */
    public void setTexCoords(float[] stex) {
        if (stex != null && (this.texCoords == null || stex.length != this.texCoords.length)) {
            ByteBuffer bb = ByteBuffer.allocateDirect(stex.length * 4);
            this.texCoordBuffer = BufferUtil.asFloatBuffer(bb);
        }

        this.texCoords = stex;
    }

    public void setVertexCoords(float[] scoord) {
        if (scoord != null && (this.vertexCoords4 == null || scoord.length != this.vertexCoords4.length)) {
            ByteBuffer bb = ByteBuffer.allocateDirect(scoord.length * 4);
            this.vertexBuffer5 = BufferUtil.asFloatBuffer(bb);
        }
        this.vertexCoords4 = scoord;
    }

    /**
     * Index buffers use native byte order, two bytes per index.
     */
    public void setIndices(short[] inds) {
        if (inds != null && (this.indices == null || inds.length != this.indices.length)) {
            ByteBuffer ibb = ByteBuffer.allocateDirect(inds.length * 2);
            ibb.order(ByteOrder.nativeOrder());
            this.indexBuffer = ibb.asShortBuffer();
        }

        this.indices = inds;
    }

    /**
     * Replaces all three arrays from a FaceMask; they take effect at the next draw.
     */
    public void setData(FaceSolver.FaceMask mask) {
        this.setVertexCoords(mask.vertexCoords);
        this.setTexCoords(mask.texCoords);
        this.setIndices(mask.indices);
    }

}
