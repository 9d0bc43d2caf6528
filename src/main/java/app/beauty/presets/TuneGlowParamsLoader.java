package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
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

/**
 * Single-threaded loader for glow tab models. Callbacks wait in a shared list for the running
 * load.
 */
public final class TuneGlowParamsLoader {
    public static final TuneGlowParamsLoader INSTANCE = new TuneGlowParamsLoader();
    public static final TuneGlowParamsLoader instance = INSTANCE;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));

    public final ArrayList<FilterListCallback> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneGlowParamsTabConfigModel> models;

    public List<_2ndLMenuTuneGlowParamsTabConfigModel> getConfigs() {
        return models;
    }
    public Map<String, _2ndLMenuTuneGlowParamsTabConfigModel> modelMap;
    public volatile boolean loaded;
    public boolean loading;

    /**
     * Main thread only. The callback is queued first, and only one task runs while loading is set.
     */
    public void loadModels(FilterListCallback cb) {
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new DispatchRunnable(this, 25));
    }

    /**
     * Posted to the main thread once the worker has read and parsed the tab config: the lists are
     * stored, the load ends and every waiting callback gets the list.
     */
    public static final class BuildItemsRunnable implements Runnable {
        private final TuneGlowParamsLoader loader;
        private final List<_2ndLMenuTuneGlowParamsTabConfigModel> items;
        private final Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey;

        public BuildItemsRunnable(TuneGlowParamsLoader loader, List<_2ndLMenuTuneGlowParamsTabConfigModel> items,
                                  Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey) {
            this.loader = loader;
            this.items = items;
            this.itemsByKey = itemsByKey;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            loader.models = items;
            loader.modelMap = (Map<String, _2ndLMenuTuneGlowParamsTabConfigModel>) itemsByKey;
            loader.loaded = true;
            loader.loading = false;
            ArrayList<ResultCallback> waiting = new ArrayList<>(loader.callbacks);
            loader.callbacks.clear();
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
        private final TuneGlowParamsLoader loader;

        public BuildTabsRunnable(TuneGlowParamsLoader loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            loader.loading = false;
        }
    }
}
