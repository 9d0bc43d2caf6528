/*
 * Copies each input frame into dst and, on the first draw only, blends in a bitmap overlay. Every
 * call copies the input into a pooled texture first. On the first call it also loads the bitmap,
 * draws it into a second pooled texture in a rectangle whose far edges reach the frame's far
 * edges, blends that texture over the source into dst, and frees the bitmap and its GL texture.
 * Each later call goes through copyInput, which copies the source texture to dst and returns it to
 * the pool.
 */
package app.render.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.context.AppInfo;
import app.gl.filter5.PassthroughProgram;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.shader2.BlendShaderFilter;
import app.gl2.GlBuffers;
import app.view.layout.BitmapUtils;
import dispatch.DeviceUtils;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl.util.GlUtil;
import render.BaseRenderer;
import render.RenderTarget;

public final class ScaledOverlayRenderer extends BaseRenderer {
    public final FramebufferManager fboPool = new FramebufferManager();
    public final PassthroughProgram textureProgram = new PassthroughProgram();
    public final BlendShaderFilter copyProgram = new BlendShaderFilter(1);
    // The overlay is blended only on the first frame.
    public boolean drawn = false;
    public int width;
    public int height;

    @Override
    public final void releaseResources(TexPool pool) {
        super.releaseResources(pool);
        this.textureProgram.release();
        this.copyProgram.release();
    }

    @Override
    public final void draw(RenderTarget dst, RenderTarget src) {
        int width = this.width;
        int height = this.height;
        FramebufferManager fbo = this.fboPool;
        // Cleared before obtainTexture so this pass can draw from the pool.
        fbo.clearUsedIds();
        GlTexture sourceTexture = fbo.obtainTexture(width, height);
        fbo.attachTexture(sourceTexture);
        if (src.type == 2) {
            throw null;
        }
        int inputId = src.framebuffer.getTexture().id();

        PassthroughProgram program = this.textureProgram;
        program.drawTexture(inputId);
        fbo.bindFramebuffer();
        // Read before branching because the overlay blend and copyInput both need it.
        int sourceId = sourceTexture.textureId;
        if (!this.drawn) {
            // Set before the bitmap loads, so a first frame whose bitmap is null never retries the
            // overlay on later frames.
            this.drawn = true;
            float widthF = width;
            Context context = AppInfo.appContext;
            // The argument is width / 3.2 cut down to an int, e.g. 1080 / 3.2 = 337.5, which gives
            // 337.
            Bitmap bitmap = BitmapUtils.loadBitmap((int) (widthF / 3.2F));
            if (bitmap == null) {
                copyInput(dst, sourceId, sourceTexture);
                return;
            }
            int bitmapTexture = GlUtil.loadBitmapTexture(bitmap);

            fbo.clearUsedIds();
            GlTexture overlayTexture = fbo.obtainTexture(width, height);
            fbo.attachTexture(overlayTexture);
            // right ends up equal to width and top equal to height, so the rectangle touches the
            // far edges at fraction 1. With width 1080 and a bitmap 337 wide, left = 743 and x0
            // comes from 743 / 1080 ≈ 0.688.
            float left = (float) (width - bitmap.getWidth());
            float bottom = (float) (height - bitmap.getHeight());
            float right = (float) bitmap.getWidth() + left;
            float top = (float) bitmap.getHeight() + bottom;
            // Map the bitmap's pixel rectangle to clip space.
            float x0 = DeviceUtils.lerp(-1.0F, 1.0F, left / widthF);
            float x1 = DeviceUtils.lerp(-1.0F, 1.0F, right / widthF);
            float heightF = height;
            float y0 = DeviceUtils.lerp(-1.0F, 1.0F, bottom / heightF);
            float y1 = DeviceUtils.lerp(-1.0F, 1.0F, top / heightF);
            // Corners are listed as the y1 row and then the y0 row.
            program.setVertexCoords(new float[]{x0, y1, x1, y1, x0, y0, x1, y0});
            program.setVertexMatrix(GlBuffers.identityMatrix);
            program.drawTexture(bitmapTexture);
            fbo.bindFramebuffer();
            // Resets the shared program so that the full-frame copies on later frames use the
            // default vertices again.
            program.resetVertexCoords();
            program.resetVertexMatrix();
            if (dst.type == 2) {
                throw null;
            }
            Framebuffer output = dst.framebuffer;
            output.bind2();
            GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
            // Both pooled textures are read here, so they are returned to the pool only
            // afterwards.
            this.copyProgram.drawBlend(1.0F, sourceId, overlayTexture.textureId);
            output.unbind();
            fbo.releaseTexture(sourceTexture);
            fbo.releaseTexture(overlayTexture);
            fbo.trimCache();
            BitmapUtils.recycleBitmap(bitmap);
            GlUtil.deleteTexture(bitmapTexture);
        } else {
            copyInput(dst, sourceId, sourceTexture);
        }
    }

    // Later frames, and a first frame whose bitmap fails to load, only copy the input to dst, with
    // no overlay.
    private void copyInput(RenderTarget dst, int sourceId, GlTexture sourceTexture) {
        // Unlike the overlay branch, this path does not call trimCache.
        if (dst.type == 2) {
            throw null;
        }
        Framebuffer output = dst.framebuffer;
        output.bind2();
        GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
        this.textureProgram.drawTexture(sourceId);
        output.unbind();
        this.fboPool.releaseTexture(sourceTexture);
    }
}
