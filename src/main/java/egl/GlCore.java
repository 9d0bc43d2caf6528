/*
 * Owns one EGL display and OpenGL ES 2 context, optionally sharing objects with another context.
 * The constructor gets and initializes the default display, picks an RGBA8888 config and creates
 * the context. makeCurrent then binds the context with a given surface. release unbinds, destroys
 * and terminates, then resets the fields, so a second release only resets them again. finalize
 * calls release as a fallback when it was never called.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

public final class GlCore {
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLConfig config = null;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;

    public GlCore(EGLContext sharedContext) {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        // A null share context becomes EGL_NO_CONTEXT, so the new context shares nothing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        this.display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version2 = new int[2];
        // The major version is written to version2[0] and the minor to version2[1]; neither is
        // used afterwards.
        if (!EGL14.eglInitialize(this.display, version2, 0, version2, 1)) {
            this.display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        if (this.context == EGL14.EGL_NO_CONTEXT) {
            EGLConfig chosenConfig = chooseConfig(2);
            if (chosenConfig == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            // 12440 is EGL_CONTEXT_CLIENT_VERSION
            this.context = EGL14.eglCreateContext(this.display, chosenConfig, sharedContext, new int[]{12440, 2, 12344}, 0);
            checkEglError("eglCreateContext");
            this.config = chosenConfig;
        }
        int[] iArr = new int[1];
        // The client version is queried only for the log line.
        EGL14.eglQueryContext(this.display, this.context, EGL14.EGL_CONTEXT_CLIENT_VERSION, iArr, 0);
        Log.d("GLCore", "EGLContext created, client version " + iArr[0]);
    }

    /**
     * Asks for a single matching config; when EGL reports success but matches nothing, configs[0]
     * stays null and the constructor throws.
     */
    public final EGLConfig chooseConfig(int version) {
        EGLConfig[] configs = new EGLConfig[1];
        // RGBA8888, renderable type ES2 (or ES2|ES3), EGL_RECORDABLE_ANDROID = 1
        if (!EGL14.eglChooseConfig(this.display, new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, version >= 3 ? 68 : 4, 12610, 1, 12344}, 0, configs, 0, 1, new int[1], 0)) {
            Log.w("GLCore", "unable to find RGB8888 / " + version + " EGLConfig");
            return null;
        }
        return configs[0];
    }

    public final void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before it is destroyed.
            EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            if (this.display != EGL14.EGL_NO_DISPLAY) {
                Log.w("GLCore", "WARNING: GLCore was not explicitly released -- state may be leaked");
                release();
            }
        } finally {
            super.finalize();
        }
    }

    public static void checkEglError(String msg) {
        int error = EGL14.eglGetError();
        // Only logs the error code in hex and never throws, so callers carry on after a failed
        // call.
        if (error != 12288) {
            Log.e("GLCore", msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    public final void makeCurrent(EGLSurface surface) {
        if (this.display == EGL14.EGL_NO_DISPLAY) {
            Log.d("GLCore", "NOTE: makeCurrent w/o display");
        }
        // Draw and read surfaces are the same; failure is logged rather than thrown, and a missing
        // display only logs a note before trying anyway.
        if (!EGL14.eglMakeCurrent(this.display, surface, surface, this.context)) {
            Log.e("GLCore", "eglMakeCurrent failed");
        }
    }
}
