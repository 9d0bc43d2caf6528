/*
 * Drives preview playback of one clip onto a Surface. play() stores the range and loop settings
 * under lock and schedules a PlayScheduleTask on the scheduler every frameIntervalMs. Each tick
 * posts RenderTask messages to renderThread, and those tasks draw through the video stage's
 * RenderGraph into the window surface built in setPreviewSurface(). pause(), seekTo() and
 * release() cancel that future and pass follow-up work to the scheduler, while lock guards
 * loopsLeft, scheduledTask and the main-handler queue. The scheduler, renderThread, eglCore and
 * both stages are dereferenced but never created here, so they must be set before use.
 */
package app.preview3;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.prilaren.vavcomposition.audio.AudioMixer;

import gl.pool.Tex2DFBPool;
import gl2.WindowSurface;
import egl.EglCore;
import gl.RenderThread;
import util.MainThread;
import app.media5.MediaInfo;
import audioformat.AudioFormat;
import graph.RenderGraph;
import video.render.VPlayerRenderer;
import app.layer.SizeTable;
import app.dispatch5.DispatchRunnable2;
import app.dispatch6.DelayedTask;
import app.dispatch6.DispatchRunnable4;
import app.task.MultiTaskRunnable;
import util.DrmHelper;
import util.MessageHelper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PreviewController {
    public static final boolean DEBUG;
    static {
        HashSet<String> models = new HashSet<>();
        models.add("SM-G5308W");
        models.add("OE106");
        DEBUG = true;
    }
    public VideoStage videoStage;
    public AudioStage audioStage;
    public final long frameIntervalMs;
    /**
     * An empty int array used as the monitor by the synchronized blocks here and in the tick and
     * dispatch tasks.
     */
    public final int[] lock = new int[0];
    /**
     * Insertion order is kept, so callbacks are posted in the order listeners were added, and a
     * listener added twice is held only once.
     */
    public final LinkedHashSet<ProgressListener> listeners = new LinkedHashSet<>();

    public volatile long startTimeMs;
    public volatile long endTimeMs;

    // remaining loop count of the current play() call
    public volatile int loopsLeft;
    public volatile long loopDelayMs;
    public volatile long currentTimeUs;
    public ExecutorService executor;
    public volatile ScheduledExecutorService scheduler;
    public volatile ScheduledFuture<?> scheduledTask;
    /**
     * The wall-clock time in ms from which PlayScheduleTask measures elapsed play time; the first
     * tick of each play() call resets it.
     */
    public long playStartMs;

    public RenderThread renderThread;

    public volatile Surface previewSurface;
    public int width;
    public int height;
    public volatile EGLSurface eglSurface;
    public EGLSurface fallbackSurface;
    public WindowSurface renderer;

    public Tex2DFBPool textureRenderer;
    public EglCore eglCore;
    public Handler mainHandler;
    public AudioTrack audioTrack;
    public AudioFormat audioFormat;
    public volatile boolean released;
    /** Told, on the render thread, once a released surface's queue is cleared (DispatchRunnable2 kind 20); nothing sets one here. */
    public com.weltetec.depthEditor.app.serviceManager.config.ResultCallback<Object> callback;
    public Object result;

    public PreviewController() {
        // Ticks are 30 ms apart, which is about 33 frames per second.
        frameIntervalMs = 30L;
    }

    /**
     * A future that pause() or the end-of-range tick has cancelled counts as not playing, and so
     * does one that finished or threw.
     */
    public final boolean isPlaying() {
        ScheduledFuture<?> task = scheduledTask;
        return task != null && !task.isCancelled() && !task.isDone();
    }

    public final void initAudioMixer() {
        preview3.AudioMixerHolder c = (preview3.AudioMixerHolder) audioStage;
        AudioMixer audioMixer;
        // Built once: when a mixer already exists, the setup is skipped, so audioFormat and
        // audioTrack are set by the first call only.
        if ((audioMixer = c.mixer) == null) {
            audioMixer = c.mixer = new AudioMixer();
            MediaInfo mediaInfo = c.mediaInfo;
            audioMixer.addSound(mediaInfo.filePath, mediaInfo.durationS);
            audioFormat = AudioMixer.DEFAULT_FORMAT;
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    audioFormat.sampleRate,
                    audioFormat.channelMask,
                    audioFormat.encoding,
                    AudioTrack.getMinBufferSize(audioFormat.sampleRate, audioFormat.channelMask, audioFormat.encoding),
                    AudioTrack.MODE_STREAM);
        }
    }


    public final void initRenderer() {
        preview3.PreviewController.VideoStageImpl c;
        VPlayerRenderer videoRenderer;
        RenderGraph videoPipeline;
        // The pipeline is built once per video stage, and RenderTask calls this on every frame, so
        // later calls only log.
        if ((videoPipeline = (c = (preview3.PreviewController.VideoStageImpl) videoStage).pipeline) == null) {
            Tex2DFBPool textureRenderer = this.textureRenderer;
            MediaInfo mediaInfo = c.mediaInfo;
            // The clip's pixel count is passed to the renderer; for example, 1920x1080 gives
            // 2073600.
            int i = mediaInfo.getWidth() * mediaInfo.getHeight();
            videoRenderer = c.renderer = new VPlayerRenderer(mediaInfo, i);
            videoPipeline = c.pipeline = new RenderGraph(new SizeTable(), textureRenderer, videoRenderer);
            videoPipeline.setWidth(mediaInfo.getWidth());
            videoPipeline.setHeight(mediaInfo.getHeight());
        }
        Log.e("PreviewController", "hhhhhhhhhhhhh:init: ");
    }

    public final void setPreviewSurface(Surface surface, int canvasWidth, int canvasHeight) {
        if (released) {
            return;
        }
        // Pauses first, so the scheduled ticks are cancelled before the surface is swapped.
        pause();
        try {
            width = canvasWidth;
            height = canvasHeight;
            // With the same surface, only the size changes and the frame is re-rendered. A new
            // surface, or null, releases the old EGL surface first. A null surface leaves drawing
            // off, because RenderTask needs previewSurface.
            if (previewSurface != surface) {
                releaseSurface();
                previewSurface = surface;
                if (previewSurface != null) {
                    eglSurface = eglCore.createWindowSurface(previewSurface);
                    renderer = new WindowSurface(eglCore, eglSurface, width, height);
                }
            }
            // Queues three renders of the current time. Each one returns without drawing if the
            // surface is not ready.
            requestRender(currentTimeUs, false, false);
            requestRender(currentTimeUs, false, false);
            requestRender(currentTimeUs, false, false);
        } catch (Exception e) {
            Log.e("PreviewController", "setPreviewSurface: ", e);
        }
    }

    public final void releaseSurface() {
        if (eglSurface != null) {
            eglCore.releaseSurface(eglSurface);
            // RenderTask returns early when eglSurface or renderer is null, so setting both to
            // null here keeps frames that are still queued from drawing.
            eglSurface = null;
            renderer = null;
            renderThread.clearQueue();
            renderThread.post(new DispatchRunnable2(this, 20));
        }
    }

    /**
     * Posts a RenderTask as message 1001 on the render thread's handler. When clearFrames is true,
     * the queue is cleared before the abandoned check, which throws IllegalStateException.
     */
    public final void requestRender(long targetGlbTimeUs, boolean useDepth, boolean clearFrames) {
        if (clearFrames) {
            this.renderThread.clearQueue();
        }
        RenderThread renderThread = this.renderThread;
        RenderTask task = new RenderTask(this, targetGlbTimeUs, useDepth);
        if (renderThread.abandoned) {
            throw new IllegalStateException("has abandoned.");
        }
        Message message = renderThread.handler.obtainMessage(1001);
        message.obj = task;
        renderThread.handler.sendMessage(message);
    }

    public final void pause() {
        if (released) {
            return;
        }
        synchronized (lock) {
            // This runs even when no future is live, so it also removes a DispatchTask waiting out
            // loopDelayMs between loops. Setting loopsLeft to 0 makes a replay that is already
            // running fail its check under the lock.
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            loopsLeft = 0;
        }
        // Between loops there is no live future, so returning here still leaves the replay
        // cancelled by the step above.
        if (!isPlaying()) {
            return;
        }

        if (DEBUG) {
            Log.e("PreviewController", "pause:-----------------------------------------------------------------");
        }

        synchronized (lock) {
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
                scheduledTask = null;
            }
        }
        scheduler.execute(new DispatchRunnable4(this, 23));
    }

    public final void seekTo(long timeS) {
        if (DEBUG) {
            Log.e("PreviewController", "seekTo: time->" + timeS + " " + "ui thread");
        }
        if (released) {
            return;
        }
        if (isPlaying()) {
            pause();
        }

        // The seek itself runs on the scheduler as a DelayedTask, not on the calling thread.
        scheduler.execute(new DelayedTask(1, timeS, this));
    }

    public final void release() {
        if (!released) {
            // The order matters: pause() has to run while released is still false, because it
            // returns early once released is set. Then the surface is released, and a last task is
            // handed to the scheduler before shutdown, which still runs tasks already submitted.
            pause();
            released = true;
            releaseSurface();
            scheduler.execute(new MultiTaskRunnable(this,
                    2, null, null));
            scheduler.shutdown();
            // play(), pause() and seekTo() all return early once released is true, so none of them
            // reaches the null scheduler.
            scheduler = null;
        }
    }

    /**
     * Blocks the caller until the latch posted with a kind-24 DispatchRunnable4 on the render
     * thread is counted down. An interrupt becomes a RuntimeException.
     */
    public final void waitForRenderLatch() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        renderThread.post(new DispatchRunnable4(countDownLatch, 24));
        long l = System.currentTimeMillis();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (DEBUG) {
            Log.e("PreviewController", "play: debugLatchWait cost:" + (System.currentTimeMillis() - l));
        }
    }

    public final void play(long startTimeMs, long endTimeMs, long loopDelayMs, int loopCount, boolean useDepth) {
        if (released) {
            return;
        }
        // A count of 0 is allowed, and then the range plays once with no replay.
        if (loopCount < 0) {
            throw new IllegalArgumentException(MessageHelper.concatInt("loopCount->", loopCount));
        }
        if (DEBUG) {
            Log.e("PreviewController", DrmHelper.newBuilder("play:" + "================================================================== startS->", startTimeMs, " endS->").append(endTimeMs).toString());
        }
        if (isPlaying()) {
            pause();
        }
        // Loop replays are posted to the caller's looper if it has one, otherwise to the
        // main-thread handler. pause() clears whichever handler is chosen here.
        if (Looper.myLooper() != null) {
            mainHandler = new Handler(Looper.myLooper());
        } else {
            mainHandler = MainThread.handler;
        }

        // Each play() call passes this flag in its own one-element array, so only the first tick
        // of that call takes the start-only path.
        boolean once = true;

        long totalDuration = endTimeMs - startTimeMs;

        synchronized (lock) {
            // An empty or reversed range gets no loops; for example, start 5000 and end 5000 gives
            // a duration of 0, so loopsLeft is 0.
            loopsLeft = totalDuration <= 0 ? 0 : loopCount;

            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.loopDelayMs = loopDelayMs;
            final ScheduledFuture[] futuresHolder = {null};

            // Starts at delay 0 and repeats every frameIntervalMs. The holder lets the task see
            // and cancel its own future, and it is filled while lock is held.
            scheduledTask = futuresHolder[0] =
                    scheduler.scheduleAtFixedRate(
                            new PlayScheduleTask(
                                    this, futuresHolder, new boolean[]{once},
                                    totalDuration,
                                    startTimeMs, useDepth, endTimeMs),
                            0, frameIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    public interface AudioStage {

    }

    public interface VideoStage {

    }

    /** Told once the player's first frame is ready to play. */
    public interface Callback2 {
        void onReady();
    }

    /**
     * Each callback is posted to the Handler that getHandler() returns, so listeners run on their
     * own thread and not on the scheduler.
     */
    public interface ProgressListener {
        void onRenderDone();

        void onProgress(long time);

        Handler getHandler();
    }

}
