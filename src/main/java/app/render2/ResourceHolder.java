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
}
