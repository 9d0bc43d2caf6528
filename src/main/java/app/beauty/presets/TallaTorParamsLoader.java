/*
 * Loads the TallaTor parameter tab models on a single background thread and collects the callbacks
 * of everyone who asks while a load is pending. fetchModels answers at once from a non-empty
 * cached list, or falls back to loadModels. loadModels must run on the main thread; it queues the
 * callback and submits a DispatchRunnable only when no load is in flight. The load ends through
 * endLoad, which clears loading, keeps the list and key map if one was read, and returns the
 * queued callbacks.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.dispatch6.DispatchRunnable;
import thread.factory.NamedThreadFactory;

public final class TallaTorParamsLoader implements TabConfigLoadEnd.Loader<_2ndLMenuTallaTorParamsTabConfigModel> {
    public static final TallaTorParamsLoader INSTANCE = new TallaTorParamsLoader();
    public static final TallaTorParamsLoader instance = INSTANCE;

    /**
     * A single worker thread, so load tasks run one after another off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    /**
     * Callbacks gathered by loadModels. endLoad hands this same list back and does not clear it.
     */
    public final ArrayList<ResultCallback<? super List<_2ndLMenuTallaTorParamsTabConfigModel>>> callbacks = new ArrayList<>();
    public List<_2ndLMenuTallaTorParamsTabConfigModel> models;
    public Map<String, _2ndLMenuTallaTorParamsTabConfigModel> modelMap;
    /**
     * Volatile so that reads on any thread see the flag once endLoad sets it. It is never reset to
     * false here.
     */
    public volatile boolean loaded;
    /**
     * True from task submission until endLoad. While true, further loadModels calls only queue
     * their callback.
     */
    public boolean loading;

    /**
     * A null or empty cached list counts as not loaded, so an empty result triggers a new load on
     * every call. On the cached path, cb must be non-null because it is called directly.
     */
    public void fetchModels(ResultCallback<? super List<_2ndLMenuTallaTorParamsTabConfigModel>> cb) {
        if (this.models != null && this.models.size() != 0) {
            cb.onResult(this.models);
        } else {
            loadModels(cb);
        }
    }

    public void loadModels(ResultCallback<? super List<_2ndLMenuTallaTorParamsTabConfigModel>> cb) {
        // The callback list and the loading flag are handled without locks, so this method depends
        // on running on the main thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // A caller that arrives during a load waits for the running task instead of starting a
        // second one.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new DispatchRunnable(this, 23));
    }

    /** TabConfigLoadEnd's step: the load ends, and a list that was read is kept with its map. */
    @Override
    public List<? extends ResultCallback> endLoad(List<_2ndLMenuTallaTorParamsTabConfigModel> items, Map<String, _2ndLMenuTallaTorParamsTabConfigModel> itemsByKey) {
        loading = false;
        // A null list leaves the previous models and map in place, and loaded keeps its prior
        // value.
        if (items != null) { models = items; modelMap = itemsByKey; loaded = true; }
        return callbacks;
    }
}
