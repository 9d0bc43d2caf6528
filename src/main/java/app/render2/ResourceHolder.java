package app.render2;

import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import pool.DetectResult2;

/**
 * 渲染共享资源的持有者：帧缓冲管理器、三张纹理、图层组与加密图片缓存。
 */
public final class ResourceHolder {

    public final DetectResult2 pool = new DetectResult2(3);

    public final LayerSet tempBuffer = new LayerSet();

    /**
     * The three textures start null and must be assigned before use.
     */
    public GlTexture lowLayer;

    public GlTexture midLayer;

    public GlTexture highLayer;

    /**
     * Built with argument 1.
     */
    public final EncryptedBitmapCache bitmapCache = new EncryptedBitmapCache(1);

    public FramebufferManager engine;

    /** Frees the shader program and the two loaded LUT layers, as the skin colour pass does on release. */
    public void release() {
        if (tempBuffer.mask != null) {
            tempBuffer.mask.delete();
            tempBuffer.mask = null;
        }
        if (midLayer != null) {
            midLayer.release();
            midLayer = null;
        }
        if (highLayer != null) {
            highLayer.release();
            highLayer = null;
        }
    }
}
