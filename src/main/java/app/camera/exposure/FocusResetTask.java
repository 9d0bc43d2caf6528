/*
 * Refreshes the focus/exposure state once a delay has passed since a recorded start, as long as
 * the exposure is still marked as changing. If the task runs before the delay is up, it posts a
 * new task for the remaining time, counted from now.
 */
package app.camera.exposure;

import analytics.ThreadUtils;

public final class FocusResetTask implements Runnable {
    public final FocusLockState state;
    public final long startTime;
    public final long delay;

    public FocusResetTask(FocusLockState state, long startTime, long delay) {
        this.state = state;
        this.startTime = startTime;
        this.delay = delay;
    }

    @Override
    public void run() {
        FocusLockState state = this.state;
        // A touch on the slider in the meantime clears the flag, which drops this task and any
        // re-posting.
        if (state.exposureChanging) {
            long time = System.currentTimeMillis();
            long duration = time - startTime;
            long delay = this.delay;
            if (duration >= delay) {
                state.refresh();
            } else {
                // Example: a task posted at 0 with delay 1000 that runs at 990 re-posts itself
                // with start 990 and delay 10.
                long remains = delay - duration;
                ThreadUtils.postDelayed(remains, new FocusResetTask(state, time, remains));
            }
        }
    }
}
