/*
 * Drives a timed preview: play schedules PlayTask every framePeriod ms on a single-thread
 * scheduler, and each tick has renderFrame send a RenderTask to the GL thread. setPreviewSurface
 * supplies the window surface that RenderTask and FrameTask draw into; without one they return
 * without drawing. Listeners are reached only through tasks posted to the Handler each returns.
 * Fields are read and written by the caller, the scheduler thread and the GL thread, with lock
 * serializing loopsLeft updates and access to the pass future. Once release2 has run,
 * checkNotReleased makes play, post and stopPlayback throw IllegalStateException.
 */
package app.preview;

import app.config.PreviewConfig;
import app.dispatch3.TaskRunnable;
import app.dispatch6.CancelFocusTask;
import egl.EglCore;
import gl.RenderThread;
import player.FrameSyncClock;
import app.page.flare.RunnableDispatcher;
import app.tasks2.DispatchRunnable;
import app.render3.NamedThreadFactory;
import util.MessageHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask;

import android.media.AudioTrack;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PreviewController {
    public static final int ZERO = 0;

    static {
        HashSet<String> deviceModels = new HashSet<>();
        deviceModels.add("SM-G5308W");
        deviceModels.add("OE106");
    }

    public final long framePeriod = 30; // ~33.3fps in ms
    public volatile ScheduledExecutorService scheduler;
    public final PreviewRenderer renderer;
    public Handler handler;
    public final int[] lock = new int[0];
    public volatile ScheduledFuture<?> tickFuture;
    public final LinkedHashSet<PlaybackListener> listeners = new LinkedHashSet<>();
    public RenderThread glThread;
    public ExecutorService renderExecutor;
    public EglCore eglCore;
    public int width;
    public int height;
    public volatile Surface surface;
    public volatile long duration;
    /**
     * Playback position in microseconds, pass offset plus elapsed content time; written by
     * PlayTask and SeekTask, read back by refresh.
     */
    public volatile long position;
    /**
     * Passes still to run, counting the current one; zeroed by stopPlayback and decremented under
     * lock when a pass ends.
     */
    public volatile int loopsLeft;
    public volatile long delayMs;
    public volatile long anchor;
    public volatile EGLSurface eglSurface;
    public volatile boolean released;
    public gl2.WindowSurface renderTarget;
    public final EglCore eglHelper;
    public final EGLSurface fallbackSurface;
    public long startMillis;
    public AudioTrack audioTrack;
    public FrameSyncClock mediaClock;

    public PreviewController(PreviewRenderer renderer, PreviewConfig config) {
        this.renderer = renderer;
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(3));
        this.glThread = new RenderThread("Pre Render", null);
        this.eglHelper = this.glThread.eglCore;
        this.fallbackSurface = this.glThread.fallbackSurface;
        this.glThread.postTask(new TuneEditDispatchTask(this, 14));
        this.renderExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(7));
        this.renderExecutor.execute(new TuneHdActionRunnable(this, 18));
    }

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("???");
        }
    }

    public final void post(Runnable task, String name) {
        this.checkNotReleased();
        this.scheduler.execute(new TaskRunnable(this, 9, task, name));
    }

    /**
     * A fixed-rate future is also done once a tick throws, so an exception in PlayTask ends
     * playback without a cancel.
     */
    public final boolean isPlaying() {
        ScheduledFuture<?> f = this.tickFuture;
        return f != null && !f.isCancelled() && !f.isDone();
    }

    public final void noOp() {
    }

    public final void ensureInitialized() {
        PreviewRenderer r = this.renderer;
        if (!r.isInitialized()) {
            r.init();
        }
    }

    /**
     * Clearing the play handler's callbacks drops any delayed replay, and zeroing loopsLeft first
     * keeps a pass that finishes concurrently from scheduling another. cancel(false) lets a
     * running tick complete; that tick then sees its future cancelled and skips its notifications.
     */
    public final void stopPlayback() {
        this.checkNotReleased();
        int[] lk = this.lock;
        synchronized (lk) {
            Handler h = this.handler;
            if (h != null) {
                h.removeCallbacksAndMessages(null);
            }
            this.loopsLeft = 0;
        }

        if (this.isPlaying()) {
            int[] lk2 = this.lock;
            synchronized (lk2) {
                ScheduledFuture future = this.tickFuture;
                if (future != null) {
                    future.cancel(false);
                    this.tickFuture = null;
                }
            }

            ScheduledExecutorService sched = this.scheduler;
            sched.execute(new DispatchRunnable(this, 28));
        }
    }

    /**
     * start and end bound the range in microseconds, loops counts passes, anchorTime is the start
     * replay uses, and flag reaches PlayTask as loop and then the replay task. Throws for negative
     * loops or once released.
     */
    public final void play(long start, long end, long delay, int loops, long anchorTime, boolean flag) {
        this.checkNotReleased();
        if (loops < 0) {
            throw new IllegalArgumentException(MessageHelper.concatInt("loopCount->", loops));
        }

        if (this.isPlaying()) {
            this.stopPlayback();
        }

        // Replays are posted to this handler, so they run on the calling thread's looper, or
        // through the main-thread handler when the caller has none.
        if (Looper.myLooper() != null) {
            this.handler = new Handler(Looper.myLooper());
        } else {
            this.handler = util.MainThread.handler;
        }

        long duration = end - start;
        boolean[] flags = new boolean[]{true};

        int[] lk = this.lock;
        synchronized (lk) {
            // An empty or reversed range gets no loops, so its single pass never schedules a
            // replay.
            this.loopsLeft = duration <= 0L ? 0 : loops;
            // The duration field keeps the range end, not its length; replay reads it back as the
            // end.
            this.duration = end;
            this.delayMs = delay;
            this.anchor = anchorTime;

            ScheduledFuture[] futureArr = new ScheduledFuture[1];
            futureArr[0] = null;
            // The one-element arrays are shared with the task: futureArr lets it see its own
            // future, and flags lets it mark its first tick done.
            futureArr[0] = this.scheduler.scheduleAtFixedRate(new PlayTask(this, futureArr, flags, duration, start, flag, end),
                0L, this.framePeriod, TimeUnit.MILLISECONDS);
            this.tickFuture = futureArr[0];
        }
    }

    /**
     * Another pass over the range, posted by PlayTask (app.dispatch6.DispatchTask kind 3) while
     * loops are left; the range starts at the anchor that play() kept, and ends at duration.
     */
    public final void replay(boolean flag) {
        synchronized (this.lock) {
            if (this.loopsLeft >= 1) {
                this.play(this.anchor, this.duration, this.delayMs, this.loopsLeft, this.anchor, flag);
            }
        }
    }

    /**
     * Only while paused and not released, re-renders the frame at the current position through a
     * SeekTask on the scheduler thread.
     */
    public final void refresh() {
        if (!this.released && !this.isPlaying()) {
            long pos = this.position;
            this.checkNotReleased();
            if (this.isPlaying()) {
                this.stopPlayback();
            }
            this.scheduler.execute(new SeekTask(this, pos));
        }
    }

    /**
     * stopPlayback runs before released is set because it calls checkNotReleased and would throw
     * afterwards. shutdown still runs the tasks queued just before it.
     */
    public final void release2() {
        if (!this.released) {
            this.stopPlayback();
            Executor exec = this.scheduler;
            LinkedHashSet<PlaybackListener> ls = this.listeners;
            exec.execute(new app.tune2.DispatchRunnable(ls, 22));
            this.released = true;
            this.releaseSurface();
            this.scheduler.execute(new TaskRunnable(this, 4, null, null));
            this.scheduler.shutdown();
            this.scheduler = null;
        }
    }

    /**
     * Clearing eglSurface and renderTarget makes later FrameTask and RenderTask runs return early
     * instead of drawing to a released surface.
     */
    public final void releaseSurface() {
        if (this.eglSurface != null) {
            this.eglHelper.releaseSurface(this.eglSurface);
            this.eglSurface = null;
            this.renderTarget = null;
            this.glThread.cancelPending();
            this.glThread.postTask(new com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable(this, 12));
        }
    }

    /**
     * Must be called on the thread named "Pre Event", else it throws. The RenderTask travels as
     * msg.obj with what 1001; latest is passed on but not kept by RenderTask, and only async
     * decides whether cancelPending runs first.
     */
    public final void renderFrame(long timeUs, boolean latest, boolean async, Object payload) {
        if (!TextUtils.equals(Thread.currentThread().getName(), "Pre Event")) {
            throw new RuntimeException("???");
        }

        System.currentTimeMillis();
        if (async) {
            this.glThread.cancelPending();
        }

        RenderThread thread = this.glThread;
        RenderTask task = new RenderTask(this, timeUs, latest, payload);
        if (thread.abandoned) {
            throw new IllegalStateException("has abandoned.");
        }
        Handler handler = thread.handler;
        Message msg = handler.obtainMessage(1001);
        msg.obj = task;
        handler.sendMessage(msg);
    }

    /**
     * Ignored after release. Records the size RenderTask copies into the target and rebuilds the
     * EGL window surface only when a different Surface object arrives; null drops it so drawing
     * stops. Failures are logged, not thrown.
     */
    public final void setPreviewSurface(Surface surface2, int w, int h) {
        if (this.released) {
            return;
        }
        this.stopPlayback();
        try {
            this.width = w;
            this.height = h;

            Surface current = this.surface;
            if (current != surface2) {
                this.releaseSurface();
                this.surface = surface2;
                if (this.surface != null) {
                    this.eglSurface = this.eglHelper.createWindowSurface(this.surface);
                    this.renderTarget = new gl2.WindowSurface(this.eglHelper, this.eglSurface, w, h);
                }
            }

            long ts = System.currentTimeMillis();
            Executor exec = this.scheduler;
            exec.execute(new CancelFocusTask(1, ts, this));
        } catch (Exception ex) {
            Log.e("PreviewController", "setPreviewSurface: ", ex);
        }
    }

    /**
     * Waits with no timeout for the latch, which is handed only to the RunnableDispatcher posted
     * to glThread; interruption becomes a RuntimeException.
     */
    public final void awaitRenderIdle() {
        CountDownLatch latch = new CountDownLatch(1);
        this.glThread.postTask(new RunnableDispatcher(latch, 24));
        System.currentTimeMillis();
        try {
            latch.await();
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    public interface PlaybackListener {
        void onStateChanged();
        Handler getHandler();
        void onPaused();
        void onFrame();
        void onEnded();
    }

    /**
     * FrameTask calls renderAt, RenderTask calls renderTo with the sized target, and
     * ensureInitialized calls init whenever isInitialized is false.
     */
    public interface PreviewRenderer {
        void renderTo(gl2.WindowSurface target, long timeUs);
        void renderAt(long timeUs);
        void init();
        boolean isInitialized();
        void release();
    }
}
