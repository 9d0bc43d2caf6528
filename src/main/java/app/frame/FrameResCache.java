/*
 * Lazily loaded cache of frame resource info, keyed by name and backed by a single background
 * thread. Until ready is set, getResource and hasResource answer as though nothing were cached and
 * schedule a load task on the executor. Once ready, they read the map directly. Holder supplies
 * one shared instance.
 */
package app.frame;

import app.beauty.presets.TaskRunnable;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.MainThread;

public final class FrameResCache {
    public final ArrayList queue;
    public final HashMap cache;
    public boolean ready;
    public final ExecutorService executor;

    public FrameResCache() {
        FilterResThreadFactory threadFactory = new FilterResThreadFactory(5);

        // A single thread runs the load tasks one at a time, in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor(threadFactory);
        this.queue = new ArrayList<>();
        this.cache = new HashMap<>();
    }

    // Returns null and schedules loading while the cache is not ready yet.
    public final CcdFrameResInfo getResource(String frameName) {

        Object result;

        if (!this.ready) {

            MainThread.check();

            if (!this.ready) {
                // Every call made before ready submits another task, so repeated lookups can queue
                // several loads.
                Runnable loadTask = new TaskRunnable(this, 21);
                this.executor.execute(loadTask);
            }

            result = null;

        } else {

            result = this.cache.get(frameName);

        }
        return (CcdFrameResInfo) result;

    }

    public final boolean hasResource(String frameName) {
        // True only once the cache is ready and maps the name to a non-null entry. Before that,
        // the call also schedules a load.
        return this.getResource(frameName) != null;
    }

    public static final class Holder {
        /**
         * Created when Holder is first used, and JVM class initialization makes that happen only
         * once.
         */
        public static final FrameResCache INSTANCE = new FrameResCache();
    }
}
