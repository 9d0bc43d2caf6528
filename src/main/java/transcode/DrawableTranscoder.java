/*
 * Turns drawables into byte resources by dispatching on type. A BitmapDrawable's bitmap is wrapped
 * in a pooled BitmapResource and handed to bitmapBytesTranscoder, a GifDrawable's resource goes
 * unchanged to gifDrawableBytesTranscoder, and any other drawable yields null. Separately, initEgl
 * creates an EGL display, context and surface and stores them in the three Object fields, and
 * releaseEgl tears them down in reverse. The no-argument constructor starts those fields at the
 * EGL14 no-object sentinels, which releaseEgl compares against to decide what still needs freeing.
 */
package transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableTranscoder implements ResourceTranscoder {
    /**
     * Stored as Object and cast to the EGL types at each use.
     */
    public Object eglSurface;
    public Object eglContext;
    public Object eglDisplay;
    public BitmapPool bitmapPool;
    public ResourceTranscoder bitmapBytesTranscoder;
    public ResourceTranscoder gifDrawableBytesTranscoder;

    public DrawableTranscoder() {
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.eglContext = EGL14.EGL_NO_CONTEXT;
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        // bitmapPool and both delegate transcoders are set only by the three-argument constructor;
        // the other constructors leave them null.
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return this.bitmapBytesTranscoder.transcode(BitmapResource.obtain(bitmapDrawable.getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifDrawableBytesTranscoder.transcode(toTranscode, options);
        }
        return null;
    }

    // Creates a 1x1 offscreen pbuffer surface with an OpenGL ES 2 context and makes it current.
    public void initEgl() {
        // With no share context, the new context shares no GL objects with any other.
        EGLContext shareContext = EGL14.EGL_NO_CONTEXT;
        Object display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        this.eglDisplay = display;
        int[] version = new int[2];
        // The major version is written to version[0] and the minor version to version[1].
        EGL14.eglInitialize((EGLDisplay) display, version, 0, version, 1);
        int[] configAttributes = {12339, 1, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12610, 1, 12338, 1, 12337, 4, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCount = new int[1];
        // Asks for one matching config; configs[0] is then used for both the context and the
        // surface.
        EGL14.eglChooseConfig((EGLDisplay) this.eglDisplay, configAttributes, 0, configs, 0, 1, configCount, 0);
        int[] contextAttributes = {12440, 2, 12344};
        EGLContext context = EGL14.eglCreateContext((EGLDisplay) this.eglDisplay, configs[0], shareContext, contextAttributes, 0);
        this.eglContext = context;
        int[] surfaceAttributes = {12375, 1, 12374, 1, 12344};
        Object surface = EGL14.eglCreatePbufferSurface((EGLDisplay) this.eglDisplay, configs[0], surfaceAttributes, 0);
        this.eglSurface = surface;
        EGL14.eglMakeCurrent((EGLDisplay) this.eglDisplay, (EGLSurface) surface, (EGLSurface) surface, context);
    }

    public void releaseEgl() {
        // Each field is reset to its sentinel after freeing, so a second releaseEgl call frees
        // nothing again.
        Object surface = this.eglSurface;
        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
        if (surface != noSurface) {
            // The surface is unbound from the current thread before it is destroyed.
            EGL14.eglMakeCurrent((EGLDisplay) this.eglDisplay, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface((EGLDisplay) this.eglDisplay, (EGLSurface) this.eglSurface);
            this.eglSurface = EGL14.EGL_NO_SURFACE;
        }
        Object context = this.eglContext;
        EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        if (context != noContext) {
            EGL14.eglDestroyContext((EGLDisplay) this.eglDisplay, (EGLContext) context);
            this.eglContext = noContext;
        }
        Object display = this.eglDisplay;
        EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
        if (display != noDisplay) {
            // The display is terminated last, after the surface and context made from it are gone.
            EGL14.eglTerminate((EGLDisplay) display);
            this.eglDisplay = noDisplay;
        }
    }

    // Leaves all fields unset.
    public DrawableTranscoder(int i) {}

    // Leaves the EGL fields unset; transcode uses these three.
    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapBytesTranscoder, ResourceTranscoder gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }
}
