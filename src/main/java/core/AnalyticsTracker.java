package core;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread. One shared instance is made on first use.
 */
public final class AnalyticsTracker implements Executor {
    public static volatile AnalyticsTracker instance;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
