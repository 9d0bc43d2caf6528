/*
 * Singleton holder for white balance tab config models loaded on a single-thread executor built
 * with FilterResThreadFactory(3). Main-thread callers queue ResultCallback instances, and only an
 * idle call submits the TaskRunnable load.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance._2ndLMenuTuneWhiteBalanceParamsTabConfigModel;

import analytics.ThreadUtils;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneWhiteBalanceConfigRepository {
    public static final TuneWhiteBalanceConfigRepository instance = new TuneWhiteBalanceConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(3));
    public final ArrayList<ResultCallback> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneWhiteBalanceParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneWhiteBalanceParamsTabConfigModel> configsById;

    /**
     * Has no Nullable annotation but accepts null, which then only starts a load.
     */
    public final void addCallbackAndLoad(ResultCallback callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // Second and later calls while loading is set only add to the queue.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new TaskRunnable(this, 2));
    }
}
