/*
 * Groups the output texture, stage, framebuffer manager, color-mix filter and LUT renderer of one
 * effect run, with no behavior of its own.
 */
package app.filter5;

import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.gl6.TextureCache;

public final class EffectJob {
    public TextureCache.CachedTexture output;
    public GLLutTexture stage;
    public FramebufferManager pool;
    public ColorMixFilter transform;
    public LutPassRenderer settings;

    public EffectJob() {
    }
}
