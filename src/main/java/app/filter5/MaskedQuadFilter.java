/*
 * Draws a textured mesh into the current target, optionally alongside a second mask texture. It
 * reads geometry only from vertexBuffer6, texCoordBuffer2 and indexBuffer2. These are null after
 * construction and are filled by setVertexCoords, setTexCoords and setIndices, or all at once by
 * setData from a FaceMask, so geometry must be set before the first draw. maskInput supplies the
 * mask: its stream is the texture and its buffer is the rectangle passed to vnnRect.
 */
package app.filter5;

import android.opengl.GLES20;

import app.filter6.FaceSolver;
import app.gl6.GlTexture;
import app.shader.asset.EncryptedAssetLoader;
import gl.util.GlUtil;
import dispatch.BufferUtil;
import media.packet.PacketWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.render4.TextureBinder;

public final class MaskedQuadFilter extends QuadFilter {

    public final int rectHandle;
    public final int hasMaskHandle;
    public final int texture2Handle;
    public FloatBuffer vertexBuffer6;
    public FloatBuffer texCoordBuffer2;
    public ShortBuffer indexBuffer2;
    public PacketWriter maskInput = null;

    public MaskedQuadFilter() {
        super(
                EncryptedAssetLoader.loadShaderAsset("c6f6c573d41ffb2987ab82e47fde4cd8"),
                EncryptedAssetLoader.loadShaderAsset("bc1cb9c36a2ade03d5f5379a94ebc1ad")
        );
        this.vertexCoords4 = new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
        };
        this.texCoords = new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
        };
        // Indices 0,1,2 and 1,2,3 form two triangles covering the quad from corner (-1,-1) to
        // (1,1).
        this.indices = new short[]{
                0,
                1,
                2, 1,
                2,
                3
        };

        // Locations of the mask sampler, its rectangle and the flag telling the shader a mask is
        // bound. GL returns -1 for any name the program lacks.
        this.texture2Handle = GLES20.glGetUniformLocation(this.programHandle, "sTexture2");
        this.rectHandle = GLES20.glGetUniformLocation(this.programHandle, "vnnRect");
        this.hasMaskHandle = GLES20.glGetUniformLocation(this.programHandle, "hasVNNMask");
    }

    @Override
    public void draw(int texture, int channel, float[] mvpMat) {
        float[] MVPMatrix = mvpMat == null ? GlUtil.identityMatrix : mvpMat;

        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 0x84C0 and 0xDE1 are GL_TEXTURE0 and GL_TEXTURE_2D, so the main texture goes to unit 0.
        TextureBinder.bind(this.programHandle, 0x84C0, 0xDE1, texture);
        GLES20.glUniform1i(this.textureHandle, 0);

        boolean hasMaskTexture = false;
        if (this.maskInput != null) {
            // mask texture goes to unit 1, its rect to vnnRect
            GlTexture glTexture1 = (GlTexture) this.maskInput.stream;
            // The texture is retained while its id is read and bound, and released at the end of
            // this branch.
            glTexture1.retain();
            int texId = glTexture1.textureId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);

            GLES20.glUniform1i(this.texture2Handle, 1);
            float[] rect = (float[]) this.maskInput.buffer;
            // glUniform4fv with count 1 reads four floats from offset 0, so the rectangle array
            // must hold at least four.
            GLES20.glUniform4fv(this.rectHandle, 1, rect, 0);


            // Texture id 0 means no texture in GL, so the flag is set only for a positive id.
            hasMaskTexture = texId > 0;
            glTexture1.release();
        }

        GLES20.glUniform1i(this.hasMaskHandle, hasMaskTexture ? 1 : 0);
        // channel picks the colorChannelRatio weights; see colorFor.
        float[] colorRatio = this.colorFor(channel);
        GLES20.glUniform4f(this.colorRatioHandle,
                colorRatio[0], colorRatio[1], colorRatio[2], colorRatio[3]);

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, MVPMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle,
                2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer6);


        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle,
                2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer2);


        // The index count is the buffer's capacity, which setIndices sizes to exactly the last
        // array given.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indexBuffer2.capacity(),
                GLES20.GL_UNSIGNED_SHORT, this.indexBuffer2);

        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);
        // If the mask branch ran, unit 1 is still the active unit, so this unbinds unit 1.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void drawDefault(int texture, float[] mvpMat) {
        // Channel 4 maps to all-ones colour weights.
        this.draw(texture, 4, mvpMat);
    }

    @Override
    public void setTexCoords(float[] stex) {
        // A new direct buffer is allocated only when the length changes; otherwise the old one is
        // reused. stex must not be null, since its length is read either way. clear, put and
        // position(0) leave the data ready for GL to read from the start.
        if (this.texCoordBuffer2 == null || this.texCoordBuffer2.capacity() != stex.length) {
            ByteBuffer bb = ByteBuffer.allocateDirect(stex.length * 4);
            this.texCoordBuffer2 = BufferUtil.asFloatBuffer(bb);
        }

        this.texCoordBuffer2.clear();
        this.texCoordBuffer2.put(stex).position(0);
    }

    @Override
    public void setVertexCoords(float[] scoord) {
        // Same reuse rule as setTexCoords, for positions that draw reads as two floats per vertex.
        if (this.vertexBuffer6 == null || this.vertexBuffer6.capacity() != scoord.length) {
            ByteBuffer bb = ByteBuffer.allocateDirect(scoord.length * 4);
            this.vertexBuffer6 = BufferUtil.asFloatBuffer(bb);
        }

        this.vertexBuffer6.clear();
        this.vertexBuffer6.put(scoord).position(0);
    }

    @Override
    public void setIndices(short[] inds) {
        // Two bytes per short, in native byte order, because GL reads the buffer directly.
        if (this.indexBuffer2 == null || this.indexBuffer2.capacity() != inds.length) {
            ByteBuffer ibb = ByteBuffer.allocateDirect(inds.length * 2);
            ibb.order(ByteOrder.nativeOrder());
            this.indexBuffer2 = ibb.asShortBuffer();
        }

        this.indexBuffer2.clear();
        this.indexBuffer2.put(inds).position(0);
    }

    @Override
    public void setData(FaceSolver.FaceMask mask) {
        this.setVertexCoords(mask.vertexCoords);
        this.setTexCoords(mask.texCoords);
        this.setIndices(mask.indices);
    }
}
