/*
 * When enabled5 is set, afterRender copies the holder's output frame into a temporary texture and
 * reads it back as a bitmap. NordeLioHelper then draws a watermark onto that bitmap. The result is
 * uploaded again and drawn into a same-sized surface taken from renderHolder. FlagChangedCondition
 * compares against enabled5.
 */
package app.edit.render;

import android.graphics.Bitmap;

import nordelio.NordeLioHelper;
import app.selneTro.CachedTargetNode;
import app.frame.render.FrameRenderer;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.render.graph.TaskExecutor;
import gl.util.GlUtil;
import gl2.BindableSurface;
import gl2.Texture;
import app.gl.filter5.PassthroughProgram;

public final class PostRenderNode extends FrameRenderer {
    public boolean enabled5;

    public PostRenderNode(TaskExecutor taskExecutor, String name) {
        super(taskExecutor, name);
    }
    @Override
    public final void afterRender() {
        // A disabled node, or a holder with no output frame, returns before any GL work.
        if (!enabled5) return;

        CachedTargetNode renderHolder = this.renderHolder;
        Texture frame = renderHolder.getOutputFrame();
        if (frame == null) return;

        // The passthrough program is created on first use and reused after that.
        if (overlayDrawer == null) {
            overlayDrawer = new PassthroughProgram();
        }

        FramebufferManager manager = GlContext.currentManager();
        GlTexture tempTexture = manager.obtainTexture(frame.getWidth(), frame.getHeight());
        manager.attachTexture(tempTexture);
        overlayDrawer.drawTexture(frame.id());
        manager.bindFramebuffer();

        Bitmap bitmap = tempTexture.readBitmap();
        float defaultScale = NordeLioHelper.defaultScale;
        NordeLioHelper.drawWatermark(bitmap, NordeLioHelper.PreviewType.Included.INSTANCE);
        manager.releaseTexture(tempTexture);

        // The watermarked bitmap is uploaded as a new texture first, so the bitmap can be recycled
        // right away.
        tempTexture = new GlTexture(bitmap);
        bitmap.recycle();

        BindableSurface surface = renderHolder.obtainTexture2(frame.getWidth(), frame.getHeight(), "postRender");
        surface.bind2();
        overlayDrawer.setTextureMatrix(GlUtil.IDENTITY_MATRIX);
        overlayDrawer.drawTexture(tempTexture.textureId);
        overlayDrawer.resetTextureMatrix();
        surface.unbind();
        manager.releaseTexture(tempTexture);
    }
}
