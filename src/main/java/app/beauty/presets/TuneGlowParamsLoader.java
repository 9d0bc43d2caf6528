/*
 * Loads the tune glow parameter tab models on a single background thread and collects
 * FilterListCallback instances from callers who ask while a load is pending. loadModels must run
 * on the main thread; it queues the callback and submits a DispatchRunnable only when no load is
 * in flight. The load ends through endLoad, which clears loading, stores the list and key map if
 * one was read, and returns the queued callbacks. getConfigs exposes the cached list, which is
 * null before the first successful load.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGlow._2ndLMenuTuneGlowParamsTabConfigModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.dispatch6.DispatchRunnable;
import thread.factory.NamedThreadFactory;

public final class TuneGlowParamsLoader implements TabConfigLoadEnd.Loader<_2ndLMenuTuneGlowParamsTabConfigModel> {
    public static final TuneGlowParamsLoader INSTANCE = new TuneGlowParamsLoader();
    public static final TuneGlowParamsLoader instance = INSTANCE;

    /**
     * A single worker thread, so glow load tasks run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));

    /**
     * Callbacks gathered by loadModels. endLoad returns this same list and does not empty it.
     */
    public final ArrayList<FilterListCallback> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneGlowParamsTabConfigModel> models;

    public List<_2ndLMenuTuneGlowParamsTabConfigModel> getConfigs() {
        return models;
    }
    public Map<String, _2ndLMenuTuneGlowParamsTabConfigModel> modelMap;
    /**
     * Volatile so any thread sees the flag once endLoad sets it. Nothing here resets it.
     */
    public volatile boolean loaded;
    /**
     * True from task submission until endLoad runs.
     */
    public boolean loading;

    public void loadModels(FilterListCallback cb) {
        // The callbacks list and loading flag are unsynchronized, so this depends on being called
        // on the main thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // Later callers during a load only queue their callback.
        if (loading) {
            return;
        }
        loading = true;
        // A null cb still starts a load, with nothing queued for its result.
        executor.execute(new DispatchRunnable(this, 25));
    }

    /** TabConfigLoadEnd's step: the load ends, and a list that was read is kept with its map. */
    @Override
    public List<? extends ResultCallback> endLoad(List<_2ndLMenuTuneGlowParamsTabConfigModel> items, Map<String, _2ndLMenuTuneGlowParamsTabConfigModel> itemsByKey) {
        loading = false;
        // A null list keeps the previous models and map, and loaded keeps its prior value.
        if (items != null) { models = items; modelMap = itemsByKey; loaded = true; }
        return callbacks;
    }
}
