/*
 * Draws a textured triangle mesh with a shader program taken from ShaderFilter. getLocations looks
 * up the aPosition and aTexCoord attributes and the offsetTexture sampler. The three setters store
 * the vertex, texture-coordinate and index arrays and size direct buffers for them. drawFrame
 * copies those arrays into the buffers and issues one indexed draw. getLocations and all three
 * setters must run before drawFrame, because the buffers start null.
 */
package app.face;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.render4.TextureBinder;

public final class MeshShaderFilter extends app.filter5.ShaderFilter {
    public float[] meshVertexCoords;
    public FloatBuffer meshVertexBuffer;
    public FloatBuffer texCoordBuffer;
    public ShortBuffer indexBuffer;
    public short[] indexData;
    public float[] texCoords;
    public int offsetTextureLocation;

    public MeshShaderFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void getLocations() {
        super.getLocations();
        this.positionLocation = GLES20.glGetAttribLocation(this.programHandle, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programHandle, "aTexCoord");
        this.offsetTextureLocation = GLES20.glGetUniformLocation(this.programHandle, "offsetTexture");
    }

    /** A buffer is reallocated only when the array's length changes, at 4 bytes per float. */
    public final void setVertices(float[] coords) {
        // The array is kept by reference and copied into the buffer only in drawFrame, so changes
        // made to it before the next frame are drawn.
        if (this.meshVertexBuffer == null || this.meshVertexCoords == null || coords.length != this.meshVertexCoords.length) {
            this.meshVertexBuffer = java.nio.ByteBuffer.allocateDirect(coords.length * 4).order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer();
        }
        this.meshVertexCoords = coords;
    }

    public final void setTexCoords(float[] coords) {
        // Same reuse rule for texture coordinates. Both attributes read two floats per vertex.
        if (this.texCoordBuffer == null || this.texCoords == null || coords.length != this.texCoords.length) {
            this.texCoordBuffer = java.nio.ByteBuffer.allocateDirect(coords.length * 4).order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer();
        }
        this.texCoords = coords;
    }

    /** Indices go in as unsigned 16-bit values, at 2 bytes each. */
    public final void setIndices(short[] indices) {
        if (this.indexBuffer == null || this.indexData == null || indices.length != this.indexData.length) {
            this.indexBuffer = java.nio.ByteBuffer.allocateDirect(indices.length * 2).order(java.nio.ByteOrder.nativeOrder()).asShortBuffer();
        }
        this.indexData = indices;
    }

    public final void drawFrame(int texEntry) {
        // Clears to transparent black. offsetTexture is set to sample unit 0, the unit passed to
        // TextureBinder.bind.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        TextureBinder.bind(this.programHandle, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, texEntry);
        GLES20.glUniform1i(this.offsetTextureLocation, 0);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // put writes from the buffer's current position, so the position is reset to 0 before GL
        // reads it. An array of the allocated length fills the buffer exactly.
        this.meshVertexBuffer.put(this.meshVertexCoords).position(0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.meshVertexBuffer);
        this.texCoordBuffer.put(this.texCoords).position(0);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        // clear resets the position before put. Indices are read as unsigned shorts, so each must
        // stay below 65536 and within the vertex count.
        this.indexBuffer.clear();
        this.indexBuffer.put(this.indexData);
        this.indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indexData.length, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
        // Leaves no attribute array, texture or program bound for the next pass.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
