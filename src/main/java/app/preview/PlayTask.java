/*
 * Runs one fixed-rate tick of a playback pass over offset..offset+duration, in microseconds, on
 * the single scheduler thread. Each tick derives the content position from wall-clock time since
 * startMillis, renders it through renderFrame and posts frame notifications to every listener's
 * handler. The shared flags array marks the first tick, which draws the pass start and restarts
 * the clock. When the position passes the end, the tick cancels its own future, seeks to the final
 * position, decrements loopsLeft and may schedule the next pass.
 */
package app.preview;

import app.depth.task.FlickerTick;
import app.dispatch6.DispatchTask;
import app.tasks2.DispatchRunnable;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.ScheduledFuture;

public final class PlayTask implements Runnable {
    public final PreviewController controller;
    public final ScheduledFuture[] futures;
    public final boolean[] flags;
    public final long duration;
    public final long offset;
    public final boolean loop;
    public final long total;

    public PlayTask(PreviewController controller, ScheduledFuture[] futures, boolean[] flags, long duration, long offset, boolean loop, long total) {
        this.controller = controller;
        this.futures = futures;
        this.flags = flags;
        this.duration = duration;
        this.offset = offset;
        this.loop = loop;
        this.total = total;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        ScheduledFuture[] futures = this.futures;
        boolean[] flags = this.flags;
        long duration = this.duration;
        long offset = this.offset;
        boolean loop = this.loop;
        long total = this.total;

        try {
            Thread.sleep(1L);
        } catch (InterruptedException e) {
            Log.e("PreviewController", "play: ", e);
        }
        // futures[0] is this task's own repeating future, set by play() under the lock only after
        // scheduleAtFixedRate returns, so it is read under the lock; once cancelled, the tick
        // does nothing.
        synchronized (c.lock) {
            if (futures[0].isCancelled()) {
                Log.e("PreviewController", "play: canceled");
                return;
            }
        }

        long wallElapsed = System.currentTimeMillis();
        // Milliseconds times 1000 gives microseconds: with offset 2_000_000 and duration
        // 3_000_000, 1 s elapsed gives position 3_000_000, while 3.5 s exceeds duration and clamps
        // position to 5_000_000, the range end.
        long contentElapsed = flags[0] ? 0 : (wallElapsed - c.startMillis) * 1000L;
        boolean finished = contentElapsed > duration;
        c.position = offset + (finished ? duration : contentElapsed);

        if (flags[0]) {
            c.glThread.postTask(new FrameTask(c, offset));
        }

        long renderTime;
        // Blocks the scheduler thread until the latch task has run on glThread; fixed-rate runs
        // never overlap, so the next tick waits too.
        c.awaitRenderIdle();
        long position = c.position;
        Object payload = null;
        renderTime = position;
        c.renderFrame(renderTime, true, true, payload);

        if (flags[0]) {
            c.awaitRenderIdle();
        }

        long position2 = c.position;

        if (flags[0]) {
            for (PreviewController.PlaybackListener listener : c.listeners) {
                Handler handler = listener.getHandler();
                handler.post(new DispatchRunnable(listener, 17));
            }
            c.startMillis = System.currentTimeMillis();
        }

        // Notify frame
        if (!futures[0].isCancelled()) {
            for (PreviewController.PlaybackListener listener : c.listeners) {
                Handler handler = listener.getHandler();
                handler.post(new FlickerTick(4, position2, listener));
            }
        } else {
            Log.e("PreviewController", "play: not notify progressChanged if paused");
        }

        // Only a tick that still sees its future live ends the pass. When tickFuture is this same
        // future, the cancel makes isPlaying false, so stopPlayback is skipped and loopsLeft keeps
        // its count.
        if (finished && !futures[0].isCancelled()) {
            futures[0].cancel(false);
            long pos = c.position;
            c.checkNotReleased();

            if (c.isPlaying()) {
                c.stopPlayback();
            }
            c.scheduler.execute(new SeekTask(c, pos));

            synchronized (c.lock) {
                // With loops 2 the first pass leaves 1 and posts a replay, whose play resets
                // loopsLeft to 1; the second pass leaves 0, so loops 0 and 1 both give one pass.
                c.loopsLeft--;

                for (PreviewController.PlaybackListener listener : c.listeners) {
                    Handler handler = listener.getHandler();
                    handler.post(new NotifyTask(c, listener));
                }

                if (total > offset && c.loopsLeft >= 1) {
                    c.handler.postDelayed(
                        new DispatchTask(3, c, loop),
                        c.delayMs
                    );
                }
            }
        }

        flags[0] = false;
    }
}
