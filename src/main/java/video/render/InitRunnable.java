/*
 * Performs the renderer's setup on the thread that runs it. It makes the renderer's EGL surface
 * current, creates the SurfaceTexture over the OES texture and sizes its buffer from the media
 * size and textureId. It then releases the waiting constructor through the latch.
 */
package video.render;

import android.graphics.SurfaceTexture;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import android.util.Size;

import util.MathUtil;
import app.media5.MediaInfo;

public final class InitRunnable implements Runnable {
    public final CountDownLatch latch;
    public final VPGLRenderer renderer;
    public final MediaInfo size;
    public final int textureId;

    public InitRunnable(VPGLRenderer renderer, int textureId, MediaInfo mediaInfo, CountDownLatch countDownLatch) {
        this.renderer = renderer;
        this.textureId = textureId;
        this.size = mediaInfo;
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int textureId = this.textureId;
        MediaInfo mediaInfo = this.size;
        CountDownLatch countDownLatch = this.latch;
        VPGLRenderer renderer = this.renderer;
        // Failures are added to renderer.errors rather than thrown, because the caller waits on
        // another thread and checks that list once the latch opens.
        try {
            renderer.eglEnv.makeCurrent(renderer.eglSurface);
            renderer.surfaceTexture = new SurfaceTexture(renderer.oesTexture.textureId[0]);
            Size bufferSize = MathUtil.computeBufferSize(new Size(mediaInfo.width, mediaInfo.height), textureId);
            renderer.surfaceTexture.setDefaultBufferSize(bufferSize.getWidth(), bufferSize.getHeight());
        } catch (Exception e) {
            renderer.errors.add(e);
            Log.e(renderer.logTag, "doInit: ", e);
        } finally {
            // countDown sits in finally, so the waiting thread is released even when setup throws.
            countDownLatch.countDown();
        }
    }
}
