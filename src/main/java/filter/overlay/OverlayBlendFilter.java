/*
 * Renders one blend pass on the GPU. apply draws the input texture into a fresh cached texture of
 * the same size, and the fragment shader combines it with baseTexture under the chosen blend mode,
 * an optional mask and a strength. The shader program is built on the first apply and kept in
 * blendProgram until onPrepare deletes it. blendMode is therefore read only when the program is
 * built, and a later change has no effect until onPrepare clears the program. baseTexture and the
 * three geometry buffers are dereferenced without checks, so they must be set before apply.
 */
package filter.overlay;

import app.util3.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;

import app.filterbase.FilterBase;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

public final class OverlayBlendFilter extends FilterBase {
    public GlTexture baseTexture;
    public String blendMode;
    public ShaderProgram blendProgram;
    public FloatBuffer positionBuffer;
    /**
     * Four floats sent as the maskRect uniform only while maskTexture is non-null; otherwise the
     * full 0,0,1,1 rect is sent instead.
     */
    public float[] maskRect;
    public IntBuffer indexBuffer;
    public GlTexture maskTexture;
    public float intensity;
    public FloatBuffer textureCoordBuffer;

    @Override
    public final GlTexture apply(GlTexture glTexture) {
        // The output texture has the input's width and height, and it is attached before the clear
        // and the draw that follow.
        TextureCache.CachedTexture output = effectParam.obtainTexture(glTexture.width, glTexture.height);
        effectParam.attachTexture(output);
        if (this.blendProgram == null) {
            String vertexShader = EncryptedAssetLoader.loadShaderAsset("7572bb0edf98182a4cada588f6fb271a");
            // The fragment source contains a #blend# placeholder, which is replaced by the shader
            // snippet for blendMode before the program is compiled.
            String fragmentShader = EncryptedAssetLoader.loadShaderAsset("e3979527c0e5f363273cc68bff8f0de9").replace("#blend#", CommonUtils.getBlendShader(this.blendMode));
            this.blendProgram = new ShaderProgram(vertexShader, fragmentShader);
        }
        this.blendProgram.use();
        // Clears to fully transparent.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ShaderProgram program = this.blendProgram;
        // Source texture: nearest filtering, clamped to edge
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(program.getUniformLocation("srcTexture"), 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexture.textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // 33071 is the GLES value of GL_CLAMP_TO_EDGE, held as a float because glTexParameterf
        // takes a float.
        float clampToEdge = 33071;
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);
        // Overlay texture: mipmapped minification, linear magnification, clamped to edge
        ShaderProgram overlayProgram = this.blendProgram;
        int overlayTextureId = this.baseTexture.textureId;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glUniform1i(overlayProgram.getUniformLocation("overlayTexture"), 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTextureId);
        // GL_LINEAR_MIPMAP_LINEAR reads the mip levels of baseTexture when the overlay is
        // minified.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);
        GlTexture mask = this.maskTexture;
        // Without a mask, texture unit 2 is bound to texture 0 and maskRect covers the whole unit
        // square, 0,0 to 1,1.
        if (mask != null) {
            this.blendProgram.bindTexture(2, mask.textureId, "maskTexture");
            this.blendProgram.setUniform4fv("maskRect", this.maskRect);
        } else {
            this.blendProgram.bindTexture(2, 0, "maskTexture");
            this.blendProgram.setUniform4fv("maskRect", new float[]{0.0f, 0.0f, 1.0f, 1.0f});
        }
        // The second mask path is switched off with flag 0, and texture unit 3 is bound to texture
        // 0.
        this.blendProgram.setUniform1i(0, "useOverlayMask");
        this.blendProgram.bindTexture(3, 0, "overlayMaskTexture");
        // The effective strength is the product of three factors. For example, progress 0.5, scale
        // 1 and intensity 0.8 give 0.4, and any factor of zero gives 0.
        this.blendProgram.setUniform1f("intensity", this.progress * this.scale * this.intensity);
        this.positionBuffer.position(0);
        int attribLocation = this.blendProgram.getAttribLocation("position");
        // A stride of 8 bytes is two floats, so each vertex reads a packed x,y pair. The buffer is
        // rewound first because the pointer starts at the buffer's current position.
        GLES20.glVertexAttribPointer(attribLocation, 2, GLES20.GL_FLOAT, false, 8, this.positionBuffer);
        GLES20.glEnableVertexAttribArray(attribLocation);
        this.textureCoordBuffer.position(0);
        int attribLocation2 = this.blendProgram.getAttribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(attribLocation2, 2, GLES20.GL_FLOAT, false, 8, this.textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(attribLocation2);
        this.indexBuffer.position(0);
        // Every index up to the buffer's capacity is drawn, read as 32-bit unsigned ints, three
        // per triangle.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.indexBuffer.capacity(), GLES20.GL_UNSIGNED_INT, this.indexBuffer);
        effectParam.bindFramebuffer();
        return output;
    }

    @Override
    public final void onPrepare() {
        // Frees each GL object this filter holds and nulls its reference, skipping any field that
        // is already null. The next apply then rebuilds the program from the current blendMode.
        GlTexture texture = this.baseTexture;
        if (texture != null) {
            texture.release();
            this.baseTexture = null;
        }
        GlTexture texture2 = this.maskTexture;
        if (texture2 != null) {
            texture2.release();
            this.maskTexture = null;
        }
        ShaderProgram shaderProgram = this.blendProgram;
        if (shaderProgram != null) {
            shaderProgram.delete();
            this.blendProgram = null;
        }
    }
}
