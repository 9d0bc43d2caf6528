package app.filter5;

import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;

/**
 * Each instance owns its own filter and renderer; pool starts null.
 */
public final class EffectState {
    public final ColorMixFilter transform = new ColorMixFilter();
    public final LutPassRenderer settings = new LutPassRenderer();
    public FramebufferManager pool;

    public EffectState() {
    }
}
