package app.selneTro;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import gl.util.GlUtil;
import gl3.GlCopyProgram;
import gl3.GlOverlayProgram;
import gl3.GlTextureProgram;
import gl3.Mesh;

/**
 * LowLightEnhanceNode's two shader passes. render uploads the bitmap, draws it through
 * exposureProgram into one texture and that texture through hdrProgram into a second, and reads
 * the second back as a new bitmap of the same size. It runs on the caller's current GL context
 * (the node's render thread). Each input is bound on texture unit 0, where a sampler that nothing
 * sets reads. Nothing in the program names a uniform of these two shaders, so the label's params
 * set none; a program whose shader is empty draws nothing.
 */
public final class BokehRenderer {
    public GlCopyProgram exposureProgram;
    public GlOverlayProgram hdrProgram;

    public final Bitmap render(Bitmap bitmap, Mesh params) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int input = GlUtil.createTexture(bitmap);
        int exposed = createTexture(width, height);
        int result = createTexture(width, height);
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        // The programs map the texture's first row to the framebuffer's first row, so the rows
        // read back come in the bitmap's order.
        drawInto(exposureProgram, input, exposed);
        drawInto(hdrProgram, exposed, result);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);

        ByteBuffer pixels = GlUtil.readPixelsFrom2DTextureToBB(result, width, height);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.copyPixelsFromBuffer(pixels);
        GlUtil.deleteTexture(input);
        GlUtil.deleteTexture(exposed);
        GlUtil.deleteTexture(result);
        return output;
    }

    /** Draws source through drawer into target, attached to the bound framebuffer. */
    private static void drawInto(GlTextureProgram drawer, int source, int target) {
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, target, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, source);
        drawer.draw();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** An empty RGBA texture of the given size, linear and edge-clamped like GlUtil's. */
    private static int createTexture(int width, int height) {
        int[] ids = GlUtil.genTextures();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }
}
