/*
 * Process-wide store of flare configs, loaded on one named background thread. The nested Holder
 * class creates INSTANCE on first access. addListenerAndLoad must run on the main thread. It
 * queues listeners in pendingListeners and starts the load task only when loading is false, so
 * while a load is under way a call only adds its listener.
 */
package app.bokeh;

import androidx.activity.MultiActionRunnable;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;

import executor.factory.NamedThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlareConfigRepository {

    public static final class Holder {
        public static final FlareConfigRepository INSTANCE = new FlareConfigRepository();
    }

    public volatile boolean ready;
    public final ArrayList pendingListeners = new ArrayList<>();
    /**
     * A single worker thread, so load tasks run one after another off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
    public boolean loading;
    public List<EvlaVelFlareConfig> flareConfigs;
    public Map<String, EvlaVelFlareConfig> flareConfigMap;
    /**
     * Maps a flare id to its list position; BokehMenuPanel uses it to pick the scroll target.
     */
    public Map<String, Integer> flareIndexById;

    public final void addListenerAndLoad(FilterParamsCallback listener) {
        // pendingListeners and loading are plain fields, so every call must come from the main
        // thread.
        ThreadUtils.assertMainThread();
        // A null listener only starts the load, as BokehMenuPanel does when it needs
        // flareIndexById.
        if (listener != null) {
            this.pendingListeners.add(listener);
        }
        // the load is started only once
        if (this.loading) return;
        this.loading = true;
        MultiActionRunnable runnable = new MultiActionRunnable(this, 20);
        this.executor.execute(runnable);
    }
}
