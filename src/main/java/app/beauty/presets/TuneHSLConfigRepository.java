/*
 * Singleton holder for HSL tab config models with a direct path and a queued load path. getConfigs
 * answers at once from a non-empty cache; otherwise requestConfigs queues the callback and either
 * flushes the queue when a load already finished or submits one load task to a single-thread
 * executor.
 */
package app.beauty.presets;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL._2ndLMenuTuneHSLParamsTabConfigModel;

import analytics.ThreadUtils;
import app.dispatch5.TagDispatchRunnable;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneHSLConfigRepository {
    public static final TuneHSLConfigRepository instance = new TuneHSLConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new IndexedThreadFactory(0));
    public final ArrayList<ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>>> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneHSLParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneHSLParamsTabConfigModel> configsById;

    public final void getConfigs(final ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> callback) {
        // A null or empty list counts as not yet available; in the direct branch the callback must
        // be non-null.
        if (configs == null || configs.size() == 0) {
            requestConfigs(callback);
        } else {
            callback.onResult(configs);
        }
    }

    public final void requestConfigs(@Nullable final ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // Once loaded is set, every queued callback, this one included, receives configs in
        // registration order and the queue is emptied, so none fires twice.
        if (loaded) {
            for (ResultCallback<List<_2ndLMenuTuneHSLParamsTabConfigModel>> cb : pendingCallbacks) {
                cb.onResult(configs);
            }
            pendingCallbacks.clear();
            return;
        }
        // A load in progress serves this callback later; only the first idle call submits a
        // TagDispatchRunnable.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new TagDispatchRunnable(this, 28));
    }
}
