package app.watermark.holder;

import gl2.Texture;
import pool.Supplier2;

/**
 * Supplies a filter pipeline's input from the object it holds; kind says what that object is.
 * BlurRenderer creates kind 12: the source texture itself, for the direct full-size blur.
 */
public final class IndexedSupplier implements Supplier2<Texture> {
    public final Object target;
    public final int kind;

    public IndexedSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Texture get() {
        // Kind 12, the only one created, holds the texture.
        return (Texture) target;
    }
}
