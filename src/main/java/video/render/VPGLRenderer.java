/*
 * Owns the decoding side of one video player: an OES external texture fed by a SurfaceTexture, an
 * EGL environment with a 2x2 offscreen surface, and two handler threads. One thread receives frame
 * work and the other runs player work. The constructor shares whatever EGL context is current on
 * the calling thread. It blocks until the frame thread has built the SurfaceTexture, and it throws
 * if that step recorded an error. The drawing code compares seekTimeUs with lastSetTime under
 * frameLock. abandoned and stopped are volatile so that reads from other threads see the latest
 * writes.
 */
package video.render;

import gl2.ExternalTexture;
import gl2.GlMatrix;

import util.LayoutFactory;
import util.MessageHelper;

import app.config.FragmentUtils;

import app.prjfile.save.SourceReader;

import egl.EglCore;

import app.dispatch6.TaskRunnable6;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.media5.MediaInfo;

public final class VPGLRenderer {
    /**
     * Numbers instances for log tags; each constructor takes the current value and adds one.
     */
    public static int instanceCount;
    public final Handler frameHandler;
    /**
     * Empty array used as the lock object that drawFrame waits on.
     */
    public final int[] frameLock;
    public final ExternalTexture oesTexture;
    public final GlMatrix transformMatrix;
    public final ArrayList errors;
    public final EglCore eglEnv;
    public final EGLSurface eglSurface;
    public HandlerThread handlerThread;
    public SurfaceTexture surfaceTexture;
    public String logTag;
    public volatile long lastRenderTime;
    public volatile long lastSetTime;
    public HandlerThread playerThread;
    public final RenderHandler playerHandler;
    public SourceReader renderTarget;
    public Surface surface;
    public int sizeLimit;
    public long seekTimeUs;
    public volatile boolean abandoned;
    public volatile boolean stopped;
    public final MediaInfo videoSource;

    public VPGLRenderer(MediaInfo mediaInfo, int sizeLimit) {
        int index = instanceCount;
        instanceCount = index + 1;
        this.logTag = MessageHelper.concatInt("VPGLRenderer", index);
        this.oesTexture = new ExternalTexture();
        // Both times start at -10^10, so neither equals a real seek time before the first frame is
        // set.
        this.lastRenderTime = -10000000000L;
        this.lastSetTime = -10000000000L;
        this.frameLock = new int[0];
        this.transformMatrix = new GlMatrix();
        this.errors = new ArrayList();
        this.videoSource = mediaInfo;
        // Replaces the tag from the line above with one that also carries the display width and
        // height.
        this.logTag = LayoutFactory.concatWithInt("VPGLRenderer", index, " ").append(mediaInfo.getDisplayWidth()).append("x").append(mediaInfo.getDisplayHeight()).toString();
        this.sizeLimit = sizeLimit;
        // The OES texture must exist before the frame thread builds a SurfaceTexture over it, so a
        // failure here aborts construction.
        if (!this.oesTexture.applyParams(null)) {
            throw new RuntimeException("init texture oes failed.");
        }
        HandlerThread handlerThread = new HandlerThread("FrameNotifyHandler");
        this.handlerThread = handlerThread;
        handlerThread.start();
        this.frameHandler = new Handler(this.handlerThread.getLooper());
        CountDownLatch countDownLatch = new CountDownLatch(1);
        EGLContext eglGetCurrentContext = EGL14.eglGetCurrentContext();
        this.eglEnv = new EglCore(eglGetCurrentContext, 0);
        // This 2x2 offscreen surface is what InitRunnable makes current on the frame thread.
        this.eglSurface = this.eglEnv.createOffscreenSurface(2, 2);
        // sizeLimit is passed into InitRunnable's textureId slot, which InitRunnable uses to size
        // the SurfaceTexture buffer.
        this.frameHandler.post(new InitRunnable(this, sizeLimit, mediaInfo, countDownLatch));
        try {
            // Blocks until InitRunnable counts down. An interrupt is only logged, and the errors
            // check below then decides whether construction fails.
            countDownLatch.await();
        } catch (InterruptedException e) {
            Log.e(this.logTag, "doInit: ", e);
        }
        // Errors recorded on the frame thread surface here. One of them, taken through
        // FragmentUtils.getFromEnd, becomes the cause of the thrown exception.
        if (!this.errors.isEmpty()) {
            ArrayList arrayList = this.errors;
            throw new RuntimeException((Throwable) FragmentUtils.getFromEnd(arrayList, 1));
        }
        // The Surface needs the SurfaceTexture that InitRunnable just created, so it can only be
        // made after the latch opens.
        this.surface = new Surface(this.surfaceTexture);
        this.playerThread = new HandlerThread("VPlayer De");
        this.playerThread.start();
        this.playerHandler = new RenderHandler(this.playerThread.getLooper());
        this.playerHandler.post(new TaskRunnable6(28, this, mediaInfo));
        this.seekTimeUs = 0L;
        // Message code 1000 marks replaceable player work. seekTo and release remove pending 1000
        // messages before they queue their own.
        Message obtainMessage = this.playerHandler.obtainMessage(1000);
        obtainMessage.obj = new TuneEditDispatchTask(this, 13);
        this.playerHandler.sendMessage(obtainMessage);
    }

    /**
     * VPlayerRenderer calls this before it uses the renderer. Once release has set abandoned, it
     * throws IllegalStateException.
     */
    public final void checkNotAbandoned() {
        if (this.abandoned) {
            throw new IllegalStateException("abandoned.");
        }
    }

    public static final class RenderHandler extends Handler {
        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            // A message handled here must carry a Runnable in obj. Runnables posted with post
            // arrive as callbacks, and Handler dispatches those without calling this method.
            super.handleMessage(message);
            ((Runnable) message.obj).run();
        }
    }
}
