/*
 * Singleton holder for grain tab config models that loads them on its own single-thread executor.
 * Main-thread callers queue callbacks; the first call while idle submits the load task, and later
 * calls during a load only queue.
 */
package app.beauty.presets;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrain._2ndLMenuTuneGrainParamsTabConfigModel;

import analytics.ThreadUtils;
import app.dispatch6.TaskRunnable5;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneGrainConfigRepository {
    public static final TuneGrainConfigRepository instance = new TuneGrainConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    /**
     * Only touched on the main thread here, which the assert in addCallbackAndLoad enforces.
     */
    public final ArrayList<ResultCallback> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneGrainParamsTabConfigModel> configs;

    /** The load task's name for the configs. */
    public List<_2ndLMenuTuneGrainParamsTabConfigModel> getModels() {
        return configs;
    }

    /**
     * Replaces the list only; configsById is left as it was.
     */
    public void setModels(List<_2ndLMenuTuneGrainParamsTabConfigModel> models) {
        configs = models;
    }
    public Map<String, _2ndLMenuTuneGrainParamsTabConfigModel> configsById;

    public final void addCallbackAndLoad(@Nullable ResultCallback callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // While loading is true the callback just waits in the queue; loaded is not checked here,
        // so the flag alone decides whether a new task is submitted.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new TaskRunnable5(this, 27));
    }
}
