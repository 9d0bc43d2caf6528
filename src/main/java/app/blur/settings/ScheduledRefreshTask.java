/*
 * Acts as a Timer callback that hands its work to the main thread. On each tick it posts, through
 * ThreadUtil.postOnMain, a RunnableDispatcher built with code 27, this task and the shared
 * counter.
 */
package app.blur.settings;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import app.context.ThreadUtil;
import app.dispatch7.RunnableDispatcher;

public final class ScheduledRefreshTask extends TimerTask {
    public final DebugParamView panel;
    /**
     * This object comes from the creator, so any count kept in it survives across ticks and posted
     * runnables.
     */
    public final AtomicInteger counter;

    public ScheduledRefreshTask(DebugParamView panel, AtomicInteger counter) {
        this.panel = panel;
        this.counter = counter;
    }

    @Override
    public final void run() {
        ThreadUtil.postOnMain(new RunnableDispatcher(27, this, this.counter));
    }
}
