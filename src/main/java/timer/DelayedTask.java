/*
 * Runnable that unlocks its TimedTask once delayMs has passed since the task's startTime;
 * otherwise it reposts a fresh copy of itself for the remaining time.
 */
package timer;

import analytics.ThreadUtils;

public final class DelayedTask implements Runnable {

    public final TimedTask owner;
    public final long delayMs;

    public DelayedTask(final TimedTask owner, final long delayMs) {
        this.owner = owner;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        final long gap = System.currentTimeMillis() - owner.startTime;
        if (gap >= delayMs) {
            owner.unlock();
        } else {
            // For example, with delay 500 and gap 320, it checks again after 180 ms.
            final long next = delayMs - gap;

            // Not enough time has passed yet: check again after the remaining delay.
            ThreadUtils.postDelayed(next, new DelayedTask(owner, delayMs));
        }
    }
}
