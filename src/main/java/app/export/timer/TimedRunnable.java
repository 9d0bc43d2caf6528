/*
 * Runs one of two jobs chosen by kind. Kind 0 waits until timeoutMs have passed since startTime,
 * rescheduling itself for the remainder. When the time is up, it clears the RunState pending flag
 * and dispatches the holder's event. Any other kind treats startTime and timeoutMs as current and
 * total microseconds and writes a progress line to the export listener's activity.
 */
package app.export.timer;

import analytics.ThreadUtils;

import app.camera.state.CameraPageModules;

import com.prilaren.vavcomposition.export.ExportStatusListener;

public final class TimedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long startTime;
    public final long timeoutMs;

    public TimedRunnable(int kind, long startTime, long timeoutMs, Object target) {
        this.kind = kind;
        this.target = target;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long timeoutMs = this.timeoutMs;
        long startTime = this.startTime;
        Object target = this.target;

        switch (kind) {
            case 0: {
                RunState obj = (RunState) target;
                // Throws NullPointerException here if the target is null, before the clock is
                // read.
                obj.getClass();
                long newTime = System.currentTimeMillis();
                long passedMs = newTime - startTime;
                if(passedMs >= timeoutMs) {
                    obj.pending = false;
                    CameraPageModules manager = obj.holder;
                    manager.pageContext.dispatchEvent(manager.event);
                } else {
                    // Not yet due: reschedule for the remaining time.
                    long remaining = timeoutMs - passedMs;
                    // Example: with a 1000 ms timeout and 300 ms passed, a new runnable starting
                    // now waits the remaining 700 ms.
                    ThreadUtils.postDelayed(remaining, new TimedRunnable(0, newTime, remaining, obj));
                }
            }
            break;

            default: {
                ExportStatusListener listener = (ExportStatusListener) target;
                StringBuilder b = new StringBuilder();
                b.append("curUs->");
                b.append(startTime);
                b.append(" totalUs->");
                b.append(timeoutMs);
                b.append("\nprogress->");
                // Example: 2500000 of 10000000 gives 25.0, followed by the percent sign.
                b.append(startTime * 1.0f / timeoutMs * 100.0f);
                b.append("%");
                listener.activity.progressText.setText(b.toString());
            }
            break;
        }
    }
}
