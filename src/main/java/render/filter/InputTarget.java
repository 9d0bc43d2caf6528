/*
 * Pairs a texture frame supplier with a Runnable; filter nodes pass outputs to one another as
 * these.
 */
package render.filter;

import gl2.Texture;

import pool.Supplier2;

public final class InputTarget {
    public final Supplier2<Texture> frame;
    public final Runnable callback;

    public InputTarget(Supplier2<Texture> frameInfo, Runnable handler) {
        this.frame = frameInfo;
        this.callback = handler;
    }
}
