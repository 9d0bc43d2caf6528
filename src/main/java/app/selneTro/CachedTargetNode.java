/*
 * Keeps one framebuffer taken from the TexPool that the supplier returns. The framebuffer is
 * reused while later requests ask for the same size, and it goes back to the pool on a size change
 * or on release.
 */
package app.selneTro;

import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import pool.Supplier2;
import process.RenderNodeState;

public abstract class CachedTargetNode extends RenderNodeState {

    public Framebuffer texture;
    public final Supplier2<TexPool> factory;

    public CachedTargetNode(Supplier2<TexPool> factory) {
        this.factory = factory;
    }

    /**
     * Allocates on the first call. If the held framebuffer differs in either dimension, it is
     * recycled first; for example, a 1920x1080 target requested again at 1280x720 is replaced. The
     * tag is used only when a new framebuffer is obtained.
     */
    public final Framebuffer obtainTexture2(int w, int h, String tag) {
        final TexPool texPool = factory.get();
        if (texture == null) {
            texture = texPool.obtainSized(1, w, h, tag);
        } else if (texture.getWidth() != w
                || texture.getHeight() != h) {
            releaseTexture();

            texture = texPool.obtainSized(1, w, h, tag);
        }
        return texture;
    }

    public final Texture getOutputFrame() {
        return texture == null ? null : texture.getTexture();
    }

    public final void releaseTexture() {
        if (texture != null) {
            final TexPool texPool = factory.get();
            texPool.recycleRes(texture);
            texture = null;
        }
    }

    @Override
    public void release() {
        releaseTexture();
    }
}
