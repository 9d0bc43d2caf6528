/*
 * Makes an EGL window surface usable as a render target. bind2 checks that the core's context and
 * this surface are current, then draws to the default framebuffer; unbind presents the frame by
 * swapping buffers. Width and height are stored values only and are not read back from EGL.
 */
package gl2;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import egl.EglCore;
import gl.util.GlUtil;

public final class WindowSurface implements BindableSurface
{
    public final EglCore core;
    public final EGLSurface surface;
    public int width, height;

    public WindowSurface(EglCore core, EGLSurface surface, int width, int height) {
        this.core = core;
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final void bind2()
    {
        // Throws unless the display exists and the calling thread has this context current with
        // this surface as its draw surface.
        if (core.core.display == null || !core.core.context.equals(EGL14.eglGetCurrentContext()) ||
                !surface.equals(EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)))
        {
            throw new IllegalStateException("???");
        }

        // Framebuffer 0 is the current EGL surface, so this switches from any offscreen
        // framebuffer to the window.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public final void unbind()
    {
        // Each unbind presents a frame, so one bind2/unbind pair per frame shows each frame once.
        if (!EGL14.eglSwapBuffers(core.core.display, surface)) {
            GlUtil.reportError("DefFrameBuffer unbind swap buffer");
        }
    }

}
