package gl;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;

import egl.EglCore;

/**
 * A started thread with its own EGL context: a 1 x 1 pbuffer (fallbackSurface) is made current on
 * it first, so GL work posted here runs with a context even before a window surface exists.
 */
public class RenderThread extends HandlerThread {
    public final EglCore eglCore;
    public final EGLSurface eglSurface;
    public final EGLSurface fallbackSurface;
    public final Handler handler;
    /** Set once released; nothing may be queued after that. */
    public volatile boolean abandoned;

    public RenderThread(String name, EGLContext sharedContext) {
        super(name);
        start();
        handler = new Handler(getLooper());
        eglCore = new EglCore();
        eglSurface = fallbackSurface = eglCore.createPbufferSurface(1, 1);
        handler.post(() -> eglCore.makeCurrent(eglSurface));
    }

    /** False when the thread no longer takes tasks. */
    public boolean post(Runnable task) {
        return handler.post(task);
    }

    public void postTask(Runnable task) {
        handler.post(task);
    }

    /** Drops the tasks that have not run yet. */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void clearQueue() {
        cancelPending();
    }

    /** Runs the tasks already queued, then ends the thread; nothing may be queued after this. */
    public void release() {
        abandoned = true;
        handler.post(() -> {
            eglCore.makeNothingCurrent();
            eglCore.releaseSurface(fallbackSurface);
            eglCore.release();
        });
        quitSafely();
    }
}
