/*
 * Runs one fixed-rate playback tick for a PreviewController. Each tick works out the elapsed
 * wall-clock time since playStartMs, caps it at the range length and renders that frame on the
 * render thread, waiting for it to finish. It then posts progress to each listener on that
 * listener's own handler. The first tick of a play() call, flagged by canceledCheck[0], also sends
 * the render thread to the start time, starts a VipService unless depth is used and resets
 * playStartMs. When the range end is reached, the tick cancels its own future, seeks to the end
 * and may post a DispatchTask for the next loop.
 */
package app.preview3;

import android.util.Log;

import app.tasks.ControlTask;
import app.task2.VipService;

import java.util.concurrent.ScheduledFuture;

public final class PlayScheduleTask implements Runnable {
    public final PreviewController controller;
    public final ScheduledFuture[] futures;
    public final boolean[] canceledCheck;
    public final long startTimeUs;
    public final long baseTimeMs;
    public final boolean useDepth;
    public final long endTimeUs;

    public PlayScheduleTask(PreviewController c, ScheduledFuture[] futures, boolean[] canceled, long startTimeUs, long baseTimeMs, boolean useDepth, long endTimeUs) {
        this.controller = c;
        this.futures = futures;
        this.canceledCheck = canceled;
        this.startTimeUs = startTimeUs;
        this.baseTimeMs = baseTimeMs;
        this.useDepth = useDepth;
        this.endTimeUs = endTimeUs;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        ScheduledFuture[] futuresHolder = futures;
        boolean[] cancelledCheck = canceledCheck;
        // Despite its name, this holds the range length that play() computes as endTimeMs -
        // startTimeMs, and baseTimeMs holds play()'s startTimeMs.
        long durationUs = startTimeUs;
        long baseTimeMs = this.baseTimeMs;
        boolean useDepth = this.useDepth;
        long endUs = endTimeUs;
        if (PreviewController.DEBUG) {
            Log.e("PreviewController", "play: scheduled");
        }

        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            Log.e("PreviewController", "play: ", e);
        }
        // This is checked after the sleep because pause() may cancel between ticks. A cancelled
        // future ends the tick without rendering. play() fills futuresHolder[0] under the lock
        // once scheduling returns, so reading it under the lock waits for it on the first tick.
        synchronized (c.lock) {
            if (futuresHolder[0].isCancelled()) {
                Log.e("PreviewController", "play: canceled");
                return;
            }
        }
        long newFrameMillis = System.currentTimeMillis();
        // cancelledCheck[0] is true for the first tick after play() was invoked
        long timeIncrementUs = cancelledCheck[0] ? 0 : (newFrameMillis - c.playStartMs) * 1000;
        boolean end = timeIncrementUs > durationUs;
        long gLbAtFrameLeftStartUs = end ? durationUs : timeIncrementUs;
        c.currentTimeUs = baseTimeMs + gLbAtFrameLeftStartUs;
        if (PreviewController.DEBUG) {
            Log.e("PreviewController", "play: curTargetGlbTimeS->" + gLbAtFrameLeftStartUs);
        }

        long l4 = System.currentTimeMillis();
        if (cancelledCheck[0]) {
            c.renderThread.post(new ControlTask(1, baseTimeMs, c));
        }

        // Blocks this scheduler thread until the latch task posted behind the start-time
        // ControlTask is counted down. requestRender below is called with clearFrames true, so the
        // render queue is cleared before the new frame is posted.
        c.waitForRenderLatch();

        c.requestRender(c.currentTimeUs, true, true);
        if (cancelledCheck[0]) {
            // 主要是首次
            c.waitForRenderLatch();
        }
        Log.e("PreviewController", "aaaaa: every render: " + (System.currentTimeMillis() - l4) + "   " + cancelledCheck[0] + "  " + c.currentTimeUs);

        // frameTick
        long notifyCurFrameTime = c.currentTimeUs;
        if (PreviewController.DEBUG) {
            Log.e("PreviewController", "play: notifyCurFrameTime->" + notifyCurFrameTime);
        }
        if (cancelledCheck[0]) {
            // 主要是首次
            if (!useDepth) {
                c.executor.execute(new VipService(c, baseTimeMs, futuresHolder));
            }
            for (PreviewController.ProgressListener l : c.listeners) {
                l.getHandler().post(() -> l.onRenderDone());
            }
            // playStartMs is reset only after the first frame has rendered, so later ticks measure
            // elapsed time from when the first frame was ready and not from when the task was
            // scheduled.
            c.playStartMs = System.currentTimeMillis();
        }

        if (!futuresHolder[0].isCancelled()) {
            for (PreviewController.ProgressListener l : c.listeners) {
                l.getHandler().post(() -> l.onProgress(notifyCurFrameTime));
            }
        } else {
            Log.e("PreviewController", "play: not notify progressChanged if paused");
        }

        if (end) {
            // auto pause
            if (!futuresHolder[0].isCancelled()) {
                // cancel(false) lets this running tick finish but stops any later ticks. Because
                // the future is now cancelled, seekTo() skips pause() and hands the end time to
                // the scheduler.
                futuresHolder[0].cancel(false);
                c.seekTo(c.currentTimeUs);
                for (PreviewController.ProgressListener l : c.listeners) {
                    l.getHandler().post(() -> l.onRenderDone());
                }
                synchronized (c.lock) {
                    // Loop trace with loopCount 3: the first end leaves 2, so a DispatchTask is
                    // posted after loopDelayMs and it calls play() with 2. That pass's end leaves
                    // 1, which is set to 0, so nothing more is posted. With loopCount 1 or 0,
                    // nothing is ever posted.
                    c.loopsLeft--;
                    if (c.loopsLeft == 1) {
                        c.loopsLeft = 0;
                    }
                    // The endUs > baseTimeMs check stops an empty or reversed range from being
                    // replayed.
                    if (endUs > baseTimeMs && c.loopsLeft > 1) {
                        c.mainHandler.postDelayed(new DispatchTask(0, c, useDepth), c.loopDelayMs);
                    }
                }
            }
        }
        // Cleared at the end of the first tick, so every later tick skips the start-only steps.
        cancelledCheck[0] = false;
    }
}
