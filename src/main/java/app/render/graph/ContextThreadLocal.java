/*
 * Gives each thread its own Tex2DFBPool, created and initialised with init(1) on that thread's
 * first get.
 */
package app.render.graph;

import gl.pool.Tex2DFBPool;
import gl.pool.TexPool;

public final class ContextThreadLocal extends ThreadLocal<TexPool> {
    @Override
    public final TexPool initialValue() {
        Tex2DFBPool pool;
        pool = new Tex2DFBPool();
        pool.init(1);
        return pool;
    }
}
