/*
 * Loads the tune dispersion parameter tab models on a single background executor created with an
 * AudioThreadFactory. loadModels must run on the main thread. It adds the callback to a shared
 * list and submits one SelneTroTaskRunnable task only when no load is already in flight.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion._2ndLMenuTuneDispersionParamsTabConfigModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.depth.tune.ListCallbackAdapter;
import app.preview3.AudioThreadFactory;

public final class TuneDispersionParamsLoader {
    public static final TuneDispersionParamsLoader INSTANCE = new TuneDispersionParamsLoader();

    /**
     * A single worker thread, so dispersion load tasks run one at a time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new AudioThreadFactory(1));

    public final ArrayList<ListCallbackAdapter> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneDispersionParamsTabConfigModel> models;
    public Map<String, _2ndLMenuTuneDispersionParamsTabConfigModel> modelMap;
    public volatile boolean loaded;
    /**
     * Set when a task is submitted. While it stays true, later calls only add their callback.
     */
    public boolean loading;

    public void loadModels(ListCallbackAdapter cb) {
        // The callbacks list and the loading flag are unsynchronized, so this depends on the main
        // thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // Callers arriving during a load wait on the pending task rather than starting another.
        if (loading) {
            return;
        }
        loading = true;
        // A null cb still starts a load, with nothing queued for its result.
        executor.execute(new com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable(this, 1));
    }
}
