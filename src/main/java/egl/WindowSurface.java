/*
 * Every construction stores the core, logs an invalid-surface error, and leaves eglSurface and
 * surface null with ready false; getClass on a null core throws NullPointerException.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

public final class WindowSurface {
    public final GlCore core;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;
    public final boolean ready;

    public WindowSurface(GlCore core2) {
        this.core = core2;
        core2.getClass();
        Log.e("GLCore", "invalid surface: null");
        this.eglSurface = null;
        this.surface = null;
        this.ready = false;
    }
}
