/*
 * Shader program that draws a quad into a framebuffer from three textures bound as base, overlay
 * and mask samplers, with a flag that inverts the mask. renderMerge stores the textures in fields
 * that beforeDraw binds, along with the two matrices and the texture-coordinate attribute;
 * afterDraw disables that attribute again.
 */
package app.blur2;

import app.gl.geometry.QuadDrawer;
import app.gl.geometry.TextureQuad;

import gl2.Framebuffer;
import gl2.GlMatrix;
import gl2.Texture;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;

public final class OverlayMergeProgram extends QuadDrawer {

    // attributes, uniforms
    public final TextureQuad attribHelper = TextureQuad.createUnitQuad();
    public final GlMatrix vertexMatrix = new GlMatrix();
    public final GlMatrix textureMatrix = new GlMatrix();

    public Texture baseTex;
    public Texture overlayTex;
    public Texture maskTex;

    public OverlayMergeProgram() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset("merge_vs.glsl"),
                EncryptShaderUtil.instance.getShaderStringFromAsset("merge_fs.glsl")
        );
    }

    @Override
    public void beforeDraw() {
        ((Buffer) vertexMatrix.buffer).position(0);
        if (getUniformLocation("uVertexMatrix") != -1) {
            setMatrix4("uVertexMatrix", vertexMatrix.buffer);
        }
        ((Buffer) textureMatrix.buffer).position(0);
        if (getUniformLocation("uTextureMatrix") != -1) {
            setMatrix4("uTextureMatrix", textureMatrix.buffer);
        }

        bindTexture("overlayImageTex", overlayTex);
        bindTexture("baseImageTex", baseTex);
        bindTexture("overlayMaskTex", maskTex);

        // Quad coordinates are fed only if the shader declares this attribute; afterDraw disables
        // the same location.
        final int aTextureCoordinate = getAttribLocation("inputTextureCoordinate");
        if (aTextureCoordinate != -1) {
            GLES20.glEnableVertexAttribArray(aTextureCoordinate);
            attribHelper.bindPosition(aTextureCoordinate);
        }
    }

    @Override
    public void afterDraw() {
        final int aTextureCoordinate = getAttribLocation("inputTextureCoordinate");
        if (aTextureCoordinate != -1) {
            GLES20.glDisableVertexAttribArray(aTextureCoordinate);
        }
    }

    public void renderMerge(Framebuffer framebuffer, Texture baseTex, Texture overlayTex, Texture maskTex, boolean inverse) {
        // The program is made current first; the finally block unbinds it with program 0 even when
        // drawing fails.
        use();
        try {
            setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
            enabled = true;
            counter = 0;
            // The textures must be stored before render, since beforeDraw binds them from these
            // fields.
            this.baseTex = baseTex;
            this.overlayTex = overlayTex;
            this.maskTex = maskTex;
            // true sets needToInverseMask to 1, false to 0.
            setInt(inverse ? 1 : 0, "needToInverseMask");
            render(framebuffer);
        } finally {
            GLES20.glUseProgram(0);
        }
    }
}
