package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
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

public final class TuneLightConfigRepository {
    public static final TuneLightConfigRepository instance = new TuneLightConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    /**
     * A single worker thread, so submitted loads never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(2));
    public final ArrayList<ListCallbackAdapter> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneLightParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneLightParamsTabConfigModel> configsById;

    /**
     * Main thread only, as loading is not volatile. A null callback still triggers the load. Once
     * loading is set, later calls only add to the queue. loaded is never consulted here.
     */
    public final void addCallbackAndLoad(@Nullable ListCallbackAdapter callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new DispatchRunnable(this, 26));
    }

    /**
     * Posted to the main thread once the worker has read and parsed the tab config: the lists are
     * stored, the load ends and every waiting callback gets the list.
     */
    public static final class BuildItemsRunnable implements Runnable {
        private final TuneLightConfigRepository loader;
        private final List<_2ndLMenuTuneLightParamsTabConfigModel> items;
        private final Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey;

        public BuildItemsRunnable(TuneLightConfigRepository loader, List<_2ndLMenuTuneLightParamsTabConfigModel> items,
                                  Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey) {
            this.loader = loader;
            this.items = items;
            this.itemsByKey = itemsByKey;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            loader.configs = items;
            loader.configsById = (Map<String, _2ndLMenuTuneLightParamsTabConfigModel>) itemsByKey;
            loader.loaded = true;
            loader.loading = false;
            ArrayList<ResultCallback> waiting = new ArrayList<>(loader.pendingCallbacks);
            loader.pendingCallbacks.clear();
            for (ResultCallback callback : waiting) {
                callback.onResult(items);
            }
        }
    }

    /**
     * Posted when reading or parsing failed: the load ends, and the waiting callbacks stay queued
     * for the next load.
     */
    public static final class BuildTabsRunnable implements Runnable {
        private final TuneLightConfigRepository loader;

        public BuildTabsRunnable(TuneLightConfigRepository loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            loader.loading = false;
        }
    }
}
