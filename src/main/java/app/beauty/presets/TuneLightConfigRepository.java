/*
 * Singleton holder for light tab config models that implements TabConfigLoadEnd's loader step.
 * addCallbackAndLoad queues callbacks on the main thread and submits one load task while idle;
 * endLoad clears the loading flag, keeps a non-null result with its map, and hands back the
 * pending queue.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneLight._2ndLMenuTuneLightParamsTabConfigModel;

import analytics.ThreadUtils;
import app.depth.tune.ListCallbackAdapter;
import app.dispatch6.DispatchRunnable;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneLightConfigRepository implements TabConfigLoadEnd.Loader<_2ndLMenuTuneLightParamsTabConfigModel> {
    public static final TuneLightConfigRepository instance = new TuneLightConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(2));
    public final ArrayList<ListCallbackAdapter> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneLightParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneLightParamsTabConfigModel> configsById;

    public final void addCallbackAndLoad(@Nullable ListCallbackAdapter callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // Only the first call while idle submits a DispatchRunnable; later ones just wait in the
        // queue.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new DispatchRunnable(this, 26));
    }

    /** TabConfigLoadEnd's step: the load ends, and a list that was read is kept with its map. */
    @Override
    public List<? extends ResultCallback> endLoad(List<_2ndLMenuTuneLightParamsTabConfigModel> items, Map<String, _2ndLMenuTuneLightParamsTabConfigModel> itemsByKey) {
        // Cleared first so the next addCallbackAndLoad can submit a new load, even when this one
        // produced nothing.
        loading = false;
        // A null list leaves the previous configs, map and loaded flag as they were.
        if (items != null) { configs = items; configsById = itemsByKey; loaded = true; }
        // The live queue is returned, not a copy, so whoever notifies and clears it empties this
        // repository's queue.
        return pendingCallbacks;
    }
}
