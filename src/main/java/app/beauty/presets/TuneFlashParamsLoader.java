/*
 * Loads the tune flash parameter tab models on a single background executor created with an
 * AudioThreadFactory, queuing PresetResultDispatcher callbacks while a load is pending. loadModels
 * must run on the main thread and submits one UiTaskRunnable only when no load is already in
 * flight. getConfigs returns whatever models have been stored, which is null before any load
 * stores a list.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash._2ndLMenuTuneFlashParamsTabConfigModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.preview3.AudioThreadFactory;
import app.camera.presetfilter.PresetResultDispatcher;

public final class TuneFlashParamsLoader {
    public static final TuneFlashParamsLoader INSTANCE = new TuneFlashParamsLoader();
    public static final TuneFlashParamsLoader instance = INSTANCE;

    /**
     * A single worker thread, so flash load tasks never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new AudioThreadFactory(2));

    public final ArrayList<PresetResultDispatcher> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneFlashParamsTabConfigModel> models;

    public List<_2ndLMenuTuneFlashParamsTabConfigModel> getConfigs() {
        return models;
    }
    public Map<String, _2ndLMenuTuneFlashParamsTabConfigModel> modelMap;
    public volatile boolean loaded;
    /**
     * Set on submission. While it stays true, later loadModels calls only add their callback.
     */
    public boolean loading;

    public void loadModels(PresetResultDispatcher cb) {
        // The callbacks list and loading flag are unsynchronized, so callers must be on the main
        // thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // A caller arriving during a load waits on the running task instead of starting another.
        if (loading) {
            return;
        }
        loading = true;
        // A null cb still starts the load, with no callback queued.
        executor.execute(new androidx.activity.UiTaskRunnable(this, 25));
    }
}
