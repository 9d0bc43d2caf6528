package render;

import gl.pool.TexPool;

/**
 * One step of a render graph: it draws src into dst. The graph runs its steps in the order they
 * were added, each reading the previous step's output.
 */
public abstract class BaseRenderer {

    public abstract void draw(RenderTarget dst, RenderTarget src);

    /**
     * Subclasses free their GL programs here; the base holds none, so it frees nothing.
     */
    public void releaseResources(TexPool pool) {
    }
}
