/*
 * Makes threads through FragmentUtils.newNamedThread, choosing the name from the kind given at
 * construction; PoseExtractor uses kind 0 for its single inference worker.
 */
package app.pose;

import java.util.concurrent.ThreadFactory;

import app.config.FragmentUtils;
import app.media4.GLVideoExporter;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(final Runnable task) {
        // Kind 0 names the thread "BodyNet"; every other value names it "Export Event".
        switch (kind) {
            case 0:
                return FragmentUtils.newNamedThread(task, "BodyNet");
            default:
                boolean supported = GLVideoExporter.FENCE_SYNC_SUPPORTED; // init
                return FragmentUtils.newNamedThread(task, "Export Event");
        }
    }
}
