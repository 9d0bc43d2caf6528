package egl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;

/**
 * An EGL context of its own (sharing nothing) with the off-screen surfaces that render jobs draw
 * into; the display and context are those of a GlCore.
 */
public final class EglCore {
    public final GlCore core;

    public EglCore() {
        core = new GlCore(null);
    }

    /**
     * A context sharing objects with sharedContext (null shares nothing). The video exporter
     * passes its flags too; GlCore chooses its one config whatever they are.
     */
    public EglCore(EGLContext sharedContext, int flags) {
        core = new GlCore(sharedContext);
    }

    /** A width x height pbuffer surface; it must be released with releaseSurface. */
    public EGLSurface createOffscreenSurface(int width, int height) {
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface surface = EGL14.eglCreatePbufferSurface(core.display, core.config, attributes, 0);
        GlCore.checkEglError("eglCreatePbufferSurface");
        if (surface == null) {
            throw new RuntimeException("surface was null");
        }
        return surface;
    }

    /** A window surface on surface (a Surface or SurfaceTexture); it must be released with releaseSurface. */
    public EGLSurface createWindowSurface(Object surface) {
        int[] attributes = {EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(core.display, core.config, surface, attributes, 0);
        GlCore.checkEglError("eglCreateWindowSurface");
        if (eglSurface == null) {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }

    public EGLSurface createPbufferSurface(int width, int height) {
        return createOffscreenSurface(width, height);
    }

    public void makeCurrent(EGLSurface surface) {
        core.makeCurrent(surface);
    }

    /** Unbinds the context and any surface from this thread. */
    public void makeNothingCurrent() {
        if (!EGL14.eglMakeCurrent(core.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT)) {
            GlCore.checkEglError("eglMakeCurrent");
        }
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(core.display, surface);
    }

    public void release() {
        core.release();
    }
}
