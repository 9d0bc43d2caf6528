/*
 * Loads the tune detail parameter tab models on a single background executor and collects the
 * callbacks of callers who ask while a load is pending. loadModels must run on the main thread; it
 * queues the callback and submits a ConfigLoadRunnable only when no load is in flight.
 * getPendingCallbacks and getConfigs give other code access to the queued callbacks and the cached
 * models.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDetail._2ndLMenuTuneDetailParamsTabConfigModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.depth.tune.ListCallbackAdapter;
import app.beauty2.NamedThreadFactory;

public final class TuneDetailParamsLoader {
    public static final TuneDetailParamsLoader INSTANCE = new TuneDetailParamsLoader();
    public static final TuneDetailParamsLoader instance = INSTANCE;

    /**
     * A single worker thread, so load tasks never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    public final ArrayList<ListCallbackAdapter> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneDetailParamsTabConfigModel> models;
    public Map<String, _2ndLMenuTuneDetailParamsTabConfigModel> modelMap;
    public volatile boolean loaded;
    /**
     * Set when a task is submitted. While it stays true, loadModels only queues callbacks.
     */
    public boolean loading;

    /** The callers' names for the waiting callbacks and the loaded models. */
    public ArrayList<ListCallbackAdapter> getPendingCallbacks() {
        return callbacks;
    }

    public List<_2ndLMenuTuneDetailParamsTabConfigModel> getConfigs() {
        return models;
    }

    public void loadModels(ListCallbackAdapter cb) {
        // The callback list and loading flag are shared without locks, so callers must be on the
        // main thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // A second caller during a load joins the queue instead of submitting another task.
        if (loading) {
            return;
        }
        loading = true;
        // Only this first caller's path submits work. A null cb still starts a load, but no
        // callback is queued for it.
        executor.execute(new androidx.activity.ConfigLoadRunnable(this, 18));
    }
}
