/*
 * Draws a video stream as a render node. On first use it creates a VPGLRenderer for the media.
 * Each drawFrame then waits briefly for the frame that matches the last seek, copies the
 * SurfaceTexture transform and draws the OES texture as a full quad through an OpacityDrawer at
 * full opacity. seekTo clamps the time to the duration, pauses decoding and replaces any pending
 * player message with a SeekRunnable. release tears down in order: player work, then the frame
 * thread, then the texture. The renderer is created lazily, on whichever thread first calls
 * drawFrame or seekTo.
 */
package video.render;

import gl2.BindableSurface;
import gl2.GlMatrix;

import app.gl.filter.OpacityDrawer;
import app.geometry2.FloatRectState;
import app.layer.SizeLimits;

import video.decoder.VideoDecoder;
import gl.util.GlUtil;
import util.MathUtil;
import app.media5.MediaInfo;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask;

import java.nio.Buffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.camera.callback.TaskRunnable;
import app.dispatch6.TaskRunnable4;

public final class VPlayerRenderer extends RenderTask {
    /**
     * The drawer's GL program is set up by prepare, which ensureInitialized calls before anything
     * else.
     */
    public final OpacityDrawer sourceFilter = new OpacityDrawer();
    public final FloatRectState rectState;
    public VPGLRenderer renderer;
    public final MediaInfo source;
    /**
     * Requested size limit. clampTargetSize may snap it to a table entry and cap it by the media's
     * pixel count.
     */
    public int maxSize;
    // The render node's owner: nothing in the program sets it, so the size clamp does not run.
    public Object owner;
    public final String tag = getClass().getSimpleName();

    public VPlayerRenderer(MediaInfo mediaInfo, int maxSize) {
        this.strictWaitTargetAreaDecoded = true;
        new FloatRectState();
        this.rectState = new FloatRectState();
        this.source = mediaInfo;
        this.maxSize = maxSize;
        VPGLRenderer glRenderer = this.renderer;
        if (glRenderer == null || glRenderer.sizeLimit == maxSize || this.owner == null) {
            return;
        }
        clampTargetSize();
        VPGLRenderer glRenderer2 = this.renderer;
        int limit = this.maxSize;
        glRenderer2.checkNotAbandoned();
        if (glRenderer2.sizeLimit != limit) {
            glRenderer2.sizeLimit = limit;
            glRenderer2.frameHandler.post(new TuneEditTask(glRenderer2, 14));
        }
    }

    @Override // video.render.RenderTask
    public final void drawFrame(BindableSurface bindableSurface) {
        // If no renderer can be built, the surface is bound, cleared with GlUtil.clear(0) and
        // unbound, and nothing else is drawn.
        if (!ensureInitialized()) {
            bindableSurface.bind2();
            GlUtil.clear(0);
            bindableSurface.unbind();
            return;
        }
        VPGLRenderer glRenderer = this.renderer;
        glRenderer.checkNotAbandoned();
        // A stopped renderer skips the wait and keeps its last transform matrix, but the draw
        // below still runs.
        if (!glRenderer.stopped) {
            System.currentTimeMillis();
            synchronized (glRenderer.frameLock) {
                // Wait up to 50 rounds of 100 ms for the seek target to reach the surface texture
                int attempt = 0;
                // The loop leaves as soon as lastSetTime equals seekTimeUs. After 50 unmatched
                // waits, about 5 seconds, it draws whatever frame the texture holds.
                while (!MathUtil.FloatCompare.isEqual(glRenderer.seekTimeUs, glRenderer.lastSetTime)) {
                    int nextAttempt = attempt + 1;
                    if (attempt >= 50) {
                        break;
                    }
                    try {
                        glRenderer.frameLock.wait(100L);
                        // On the 15th, 30th and 45th wait, the three times are logged if they
                        // still differ.
                        if (nextAttempt % 15 == 0 && !MathUtil.FloatCompare.isEqual(glRenderer.seekTimeUs, glRenderer.lastSetTime)) {
                            Log.e(glRenderer.logTag, "waitUpdateSurfaceTexture: seek回调没有触发？？？？？？ " + glRenderer.seekTimeUs + " " + glRenderer.lastSetTime + " " + glRenderer.lastRenderTime);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is logged and counted as one attempt.
                        Log.e(glRenderer.logTag, "onRender: ", e);
                    }
                    attempt = nextAttempt;
                }
            }
            System.currentTimeMillis();
            GlMatrix glMatrix = glRenderer.transformMatrix;
            SurfaceTexture surfaceTexture = glRenderer.surfaceTexture;
            if (surfaceTexture != null) {
                float[] matrix = glMatrix.matrix;
                surfaceTexture.getTransformMatrix(matrix);
                ((Buffer) glMatrix.buffer.put(matrix)).position(0);
            }
        }
        this.sourceFilter.prepare();
        this.sourceFilter.use();
        this.sourceFilter.setViewport(0, 0, bindableSurface.getWidth(), bindableSurface.getHeight());
        OpacityDrawer opacityDrawer = this.sourceFilter;
        opacityDrawer.vertexBuffer.reset();
        opacityDrawer.opacity = 1.0f;
        FloatRectState floatRectState = this.rectState;
        float width = this.source.getDisplayWidth();
        float height = this.source.getDisplayHeight();
        // The rect covers the full display size at the origin with no rotation, so the quad fills
        // the frame.
        floatRectState.width = width;
        floatRectState.height = height;
        floatRectState.x = 0.0f;
        floatRectState.y = 0.0f;
        floatRectState.angle = 0.0f;
        OpacityDrawer opacityDrawer2 = this.sourceFilter;
        opacityDrawer2.vertexAttribs.setTransformedQuad(this.source.getDisplayWidth(), this.source.getDisplayHeight(), floatRectState.x, floatRectState.y, floatRectState.width, floatRectState.height, floatRectState.angle, 0.0f, 0.0f);
        // The texture matrix is reset before multiplyWith, so the SurfaceTexture transform is
        // applied once per frame instead of stacking across frames.
        this.sourceFilter.textureBuffer.reset();
        GlMatrix textureMatrix = this.sourceFilter.textureBuffer;
        VPGLRenderer matrixSource = this.renderer;
        matrixSource.checkNotAbandoned();
        textureMatrix.multiplyWith(matrixSource.transformMatrix.matrix);
        VPGLRenderer textureSource = this.renderer;
        textureSource.checkNotAbandoned();
        this.sourceFilter.bindTexture("inputImageTexture", textureSource.oesTexture);
        this.sourceFilter.render(bindableSurface);
        // Unbinds the program, so later GL code starts with no program in use.
        GLES20.glUseProgram(0);
    }

    /**
     * Snaps maxSize to an entry of SizeLimits.LIMITS and then caps it by the media's pixel count.
     * Arrays.binarySearch requires that table to be sorted in ascending order.
     */
    public final void clampTargetSize() {
        if (this.owner != null) {
            int size = this.maxSize;
            int[] limits = SizeLimits.LIMITS;
            int binarySearch = Arrays.binarySearch(limits, size);
            if (binarySearch < 0) {
                // Not an exact match: take the insertion point, kept inside the table
                binarySearch = -binarySearch - 1;
                if (binarySearch == 0) {
                    binarySearch = 0;
                } else if (binarySearch == limits.length) {
                    binarySearch = limits.length - 1;
                }
            }
            // For a table of 100, 200 and 300: a request of 200 stays 200; 150 gives insertion
            // point 1, so 200; 50 gives 0, so 100; 400 gives 3, which is pulled back to 300.
            this.maxSize = limits[binarySearch];
            MediaInfo mediaInfo = this.source;
            // The cap is width times height, so a 100x100 clip limits the value to 10000.
            this.maxSize = Math.min(this.maxSize, mediaInfo.width * mediaInfo.height);
        }
    }

    /**
     * Returns true when a renderer exists or was just built; false means the frame is skipped. A
     * failed drawer prepare releases everything, while a failed renderer build is only logged, so
     * the next call tries again.
     */
    public final boolean ensureInitialized() {
        if (this.renderer != null) {
            return true;
        }
        if (!this.sourceFilter.prepare()) {
            release();
            return false;
        }
        try {
            // The limit is clamped before construction because VPGLRenderer sizes its
            // SurfaceTexture buffer from it.
            clampTargetSize();
            this.renderer = new VPGLRenderer(this.source, this.maxSize);
            return true;
        } catch (Exception e) {
            Log.e(tag, "doInit: ", e);
            return false;
        }
    }

    /**
     * Frees the drawer. If the renderer was not already abandoned, it shuts the renderer down in a
     * fixed order. In either case it drops the reference, so ensureInitialized builds a fresh
     * renderer next time.
     */
    public final void release() {
        this.sourceFilter.release();
        VPGLRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            if (!glRenderer.abandoned) {
                // abandoned is set first, so SeekRunnable and checkNotAbandoned stop new work.
                // Pending 1000 messages are then removed before the player-thread teardown task is
                // queued.
                glRenderer.abandoned = true;
                glRenderer.playerHandler.removeMessages(1000);
                CountDownLatch countDownLatch = new CountDownLatch(1);
                glRenderer.playerHandler.post(new TaskRunnable(24, glRenderer, countDownLatch));
                try {
                    // Blocks until the player-thread task counts the latch down. An interrupt is
                    // rethrown as a RuntimeException, and the steps after this point are skipped.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                HandlerThread handlerThread = glRenderer.playerThread;
                if (handlerThread != null) {
                    // quitSafely lets messages that are already due finish before the looper
                    // stops.
                    handlerThread.quitSafely();
                    glRenderer.playerThread = null;
                }
                Surface surface = glRenderer.surface;
                if (surface != null) {
                    surface.release();
                    glRenderer.surface = null;
                }
                if (glRenderer.handlerThread != null) {
                    CountDownLatch countDownLatch2 = new CountDownLatch(1);
                    // A second task runs on the frame thread and is awaited before that thread is
                    // asked to quit. The OES texture is destroyed last, after both quits have been
                    // requested.
                    glRenderer.frameHandler.post(new TaskRunnable4(28, glRenderer, countDownLatch2));
                    try {
                        countDownLatch2.await();
                    } catch (InterruptedException e) {
                        Log.e(glRenderer.logTag, "doRelease: ", e);
                    }
                    glRenderer.handlerThread.quitSafely();
                    glRenderer.handlerThread = null;
                }
                glRenderer.oesTexture.destroy();
            }
            this.renderer = null;
        }
    }

    public final void seekTo(long timeUs, boolean exact) {
        if (Double.isNaN(timeUs)) {
            Log.e(tag, "setTargetTimeS: NAN");
        } else if (ensureInitialized()) {
            // The target is clamped to durationS. For example, a duration of 10 and a request of
            // 25 give 10.
            long min = Math.min(this.source.durationS, timeUs);
            VPGLRenderer glRenderer = this.renderer;
            glRenderer.checkNotAbandoned();
            // Decoding is paused before the new target is stored. A missing render target or
            // source is tolerated, and the NullPointerException is only logged.
            try {
                ((VideoDecoder) glRenderer.renderTarget.source).pauseDecoding();
            } catch (NullPointerException e) {
                Log.i(glRenderer.logTag, "seekTo: ", e);
            }
            // drawFrame waits for lastSetTime to match seekTimeUs, so seekTimeUs is set before the
            // seek is queued.
            glRenderer.seekTimeUs = min;
            Handler handler = glRenderer.playerHandler;
            // Removing pending 1000 messages first means a burst of seeks leaves only the newest
            // one queued. Earlier seeks that have not started are dropped.
            handler.removeMessages(1000);
            Message obtainMessage = handler.obtainMessage(1000);
            obtainMessage.obj = new SeekRunnable(glRenderer, min, exact);
            boolean sent = handler.sendMessage(obtainMessage);
            // sendMessage returns false when the looper is exiting, and that case is only logged.
            if (!sent) {
                Log.e("seekToRRRRR", "r:" + sent);
            }
        }
    }
}
