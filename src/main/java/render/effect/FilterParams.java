package render.effect;

import app.blur.BrightnessFilter;
import filter.BlendShader;
import app.gl6.FramebufferManager;
import app.filter5.QuadFilter;
import render.framebuffer.GLFrameBuffer;

/**
 * Holds the shaders, buffers and size used together by the effect filters.
 */
public final class FilterParams {
    public BlendShader sourceBuffer;
    public GLFrameBuffer stickerLayer;
    public FramebufferManager maskTexture;
    public BrightnessFilter lookupTexture;
    public QuadFilter filter;
    public int width;
    public int height;

    public FilterParams() {
    }

    /** A copy holding the same shaders, buffers and size as other. */
    public FilterParams(FilterParams other) {
        sourceBuffer = other.sourceBuffer;
        stickerLayer = other.stickerLayer;
        maskTexture = other.maskTexture;
        lookupTexture = other.lookupTexture;
        filter = other.filter;
        width = other.width;
        height = other.height;
    }
}
