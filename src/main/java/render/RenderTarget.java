package render;

import gl2.Framebuffer;

/**
 * The input or output of one render step. A step draws from and into framebuffer targets (type
 * 1); type 2, a target without a framebuffer, is refused by the steps.
 */
public final class RenderTarget {
    public final int type;
    public final Framebuffer framebuffer;

    public RenderTarget(int type, Framebuffer framebuffer) {
        this.type = type;
        this.framebuffer = framebuffer;
    }

    public static RenderTarget of(Framebuffer framebuffer) {
        return new RenderTarget(1, framebuffer);
    }
}
