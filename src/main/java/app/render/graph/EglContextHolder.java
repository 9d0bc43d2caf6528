/*
 * Holds an EGL surface, an EglCore and the per-thread texture pool, and tears all three down in
 * releaseEgl.
 */
package app.render.graph;

import android.opengl.EGLSurface;
import egl.EglCore;
import gl.pool.TexPool;

public final class EglContextHolder {
    public EGLSurface eglSurface;
    public EglCore eglCore;
    public ContextThreadLocal contextLocal;

    public final TexPool getContext() {
        return this.contextLocal.get();
    }

    public final void releaseEgl() {
        // Only the calling thread's pool is released. On a thread that never called getContext,
        // get() first creates a fresh pool, which is then released at once.
        TexPool pool = this.contextLocal.get();
        if (pool != null) pool.release();
        this.contextLocal.remove();
        this.contextLocal = null;
        // These EGL steps run after the pool release, while the core still exists. getContext
        // needs contextLocal to be set, so it cannot be called once this method has nulled it.
        eglCore.makeNothingCurrent();
        eglCore.releaseSurface(this.eglSurface);
        eglCore.release();
        this.eglSurface = null;
        this.eglCore = null;
    }
}
