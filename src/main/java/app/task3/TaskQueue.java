/*
 * A single shared queue whose single-thread executor runs submitted tasks one at a time, in order.
 * It also keeps a pending list, a cache map and a running flag for callers to share.
 */
package app.task3;

import app.camera.recording.NamedThreadFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
    public final ArrayList pending = new ArrayList();
    public final HashMap cache = new HashMap();
    public boolean running;

    /**
     * The holder class is initialised on first access, which creates the one instance lazily and
     * safely across threads.
     */
    public static final class InstanceHolder {
        public static final TaskQueue instance = new TaskQueue();
    }
}
