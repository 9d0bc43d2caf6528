/*
 * Singleton holder for vignette tab config models with a queued-callback load on its own
 * single-thread executor. Main-thread callers add ListResultHandler callbacks, and the first idle
 * call submits a SelneTroTaskRunnable bound to this repository.
 */
package app.beauty.presets;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel;

import analytics.ThreadUtils;
import app.preview3.NamedThreadFactory;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneVignetteConfigRepository {
    public static final TuneVignetteConfigRepository instance = new TuneVignetteConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    /**
     * A single worker means load tasks from this repository run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ArrayList<ListResultHandler> pendingCallbacks = new ArrayList();
    public List<_2ndLMenuTuneVignetteParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneVignetteParamsTabConfigModel> configsById;

    public final void addCallbackAndLoad(@Nullable ListResultHandler callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // While a load is marked in progress the callback is only queued; loaded is not consulted
        // here.
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new SelneTroTaskRunnable(this, 3));
    }
}
