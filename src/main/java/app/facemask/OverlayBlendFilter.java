/*
 * Blends an overlay texture onto a source texture over the face mesh, weighted by a face mask
 * texture placed at maskRect, and returns a new texture the size of the source. setOverlay,
 * setMask and the three geometry buffers must all be set before apply, which reads them without
 * null checks. The shader is compiled on the first apply, with the blend snippet for blendMode
 * spliced in, and is kept until onPrepare. onPrepare also releases both textures the filter holds.
 */
package app.facemask;

import android.opengl.GLES20;

import app.filterbase.FilterBase;

import app.gl5.ShaderProgram;

import app.gl6.GlTexture;
import app.gl6.TextureCache;

import app.util3.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class OverlayBlendFilter extends FilterBase {
    /**
     * Held by reference; setOverlay and onPrepare release the previous one.
     */
    public GlTexture overlayTexture;
    public ShaderProgram shader;
    public float[] maskRect;
    public GlTexture maskTexture;
    /**
     * Read only when the shader is compiled, so a new mode takes effect only after onPrepare has
     * cleared the shader.
     */
    public String blendMode;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public IntBuffer indexBuffer;

    @Override
    public final void onPrepare() {
        if (this.overlayTexture != null) {
            this.overlayTexture.release();
            this.overlayTexture = null;
        }
        if (this.maskTexture != null) {
            this.maskTexture.release();
            this.maskTexture = null;
        }
        if (this.shader != null) {
            this.shader.delete();
            this.shader = null;
        }
    }

    @Override
    public final GlTexture apply(GlTexture srcTexture) {
        // The output matches the source's width and height and is attached before the clear and
        // the draw.
        TextureCache.CachedTexture outputTexture = effectParam.obtainTexture(srcTexture.width, srcTexture.height);
        effectParam.attachTexture(outputTexture);

        if (this.shader == null) {
            String vertexSrc = EncryptedAssetLoader.loadShaderAsset("8d70a3babf3a904df780dc0cc7faef8a");
            String fragmentSrc = EncryptedAssetLoader.loadShaderAsset("6f355ff03645bd37bc392425396f6bee");
            // The fragment source carries a #blend# placeholder, which is replaced by the snippet
            // for blendMode before compiling.
            fragmentSrc = fragmentSrc.replace("#blend#", CommonUtils.getBlendShader(this.blendMode));
            this.shader = new ShaderProgram(vertexSrc, fragmentSrc);
        }

        this.shader.use();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Source texture: nearest filtering, clamped to edge
        ShaderProgram srcProgram = this.shader;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(srcProgram.getUniformLocation("srcTexture"), 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTexture.textureId);
        // Nearest filtering samples the source pixels without interpolation.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        float clampToEdge = GLES20.GL_CLAMP_TO_EDGE;
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);

        // Overlay texture: mipmapped linear filtering, clamped to edge
        ShaderProgram overlayProgram = this.shader;
        int overlayTextureId = this.overlayTexture.textureId;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glUniform1i(overlayProgram.getUniformLocation("overlayTexture"), 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTextureId);
        // This minifying filter reads mipmap levels, so the overlay texture needs them for the
        // sampler to be complete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, clampToEdge);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, clampToEdge);

        // Texture units 0 to 3 hold the source, the overlay, the face mask and the overlay mask.
        // Unit 3 is bound to texture 0 and useOverlayMask is 0, so the overlay mask is switched
        // off.
        shader.bindTexture(2, maskTexture.textureId, "faceMaskTexture");
        shader.setUniform4fv("faceMaskRect", maskRect);
        // progress and scale are inherited from FilterBase, and their product is sent as the
        // intensity uniform.
        shader.setUniform1f("intensity", progress * scale);
        shader.setUniform1i(0, "useOverlayMask");
        shader.bindTexture(3, 0, "overlayMaskTexture");


        this.vertexBuffer.position(0);
        int posAttr = this.shader.getAttribLocation("position");
        GLES20.glVertexAttribPointer(posAttr, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(posAttr);

        this.texCoordBuffer.position(0);
        int texAttr = this.shader.getAttribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(texAttr, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texAttr);

        IntBuffer indexBuffer = this.indexBuffer;
        indexBuffer.position(0);
        // Draws the whole index buffer as 32-bit indices, using its capacity as the count.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_INT, indexBuffer);

        effectParam.bindFramebuffer();

        return outputTexture;
    }

    /**
     * Takes over the given texture. The texture held before is released first, even when it is the
     * same object.
     */
    public final void setMask(GlTexture maskTexture, float[] maskRect) {
        if (this.maskTexture != null) {
            this.maskTexture.release();
            this.maskTexture = null;
        }
        this.maskTexture = maskTexture;
        this.maskRect = maskRect;
    }

    public final void setOverlay(GlTexture overlayTexture) {
        if (this.overlayTexture != null) {
            this.overlayTexture.release();
            this.overlayTexture = null;
        }
        this.overlayTexture = overlayTexture;
    }
}
