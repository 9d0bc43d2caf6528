/*
 * Base for steps that turn a source GlTexture into a result through apply; onPrepare is an empty
 * hook, and scale starts at 1.
 */
package app.filterbase;

import sydeza.MakeupWarpTask;

import app.gl6.GlTexture;
import app.gl6.FramebufferManager;

public abstract class FilterBase {
    public MakeupWarpTask effect;
    public FramebufferManager effectParam;

    public float scale = 1;

    public float progress;

    public void onPrepare() {
    }

    public abstract GlTexture apply(final GlTexture src);

    public Runnable callback;
}
