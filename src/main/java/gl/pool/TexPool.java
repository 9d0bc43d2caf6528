package gl.pool;

import gl2.Framebuffer;
import gl2.Texture;

import app.geometry2.Size2;

/**
 * Pool of framebuffers with attached textures, grouped by size and reference-counted, with idle
 * ones kept in a byte-bounded LRU cache.
 */
public interface TexPool {

    /**
     * @param capacity LRU 缓存容量
     */
    void init(int capacity);

    /**
     *
     * @param refCnt 引用计数，当调用 引用计数次 {@link #recycleRes(Framebuffer)} 时才真正的回收
     * @param sz 纹理宽高
     * @param contentInfo 标识内容，用于 debug
     * @return 帧缓冲及其附着的纹理
     */
    Framebuffer obtain(int refCnt, Size2 sz, String contentInfo);
    Framebuffer obtainSized(int refCnt, int w, int h, String contentInfo);

    void recycleRes(Framebuffer res);

    int count();

    /**
     * Hands out a bare texture; give it back through recycleTex, not recycleRes.
     */
    Texture obtainTex(int w, int h, String contentInfo);
    void recycleTex(Texture tex);


    /**
     * 释放所有 未obtain()的对象，LRU缓存容量、计数重置，{@link #init(int)} 可用
     */
    void release();

}
