/*
 * Singleton holder for motion blur tab config models, loaded on a single-thread executor built
 * with NamedThreadFactory(1). Main-thread callers queue ListResultHandler callbacks, and a
 * TaskRunnable5 load is submitted only when no load is marked in progress.
 */
package app.beauty.presets;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneMotionBlur._2ndLMenuTuneMotionBlurParamsTabConfigModel;

import analytics.ThreadUtils;
import app.camera.recording.NamedThreadFactory;
import app.dispatch6.TaskRunnable5;
import app.editor.ListResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneMotionBlurConfigRepository {
    public static final TuneMotionBlurConfigRepository instance = new TuneMotionBlurConfigRepository();

    public volatile boolean loaded;
    public boolean loading;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final ArrayList<ListResultHandler> pendingCallbacks = new ArrayList<>();
    public List<_2ndLMenuTuneMotionBlurParamsTabConfigModel> configs;
    public Map<String, _2ndLMenuTuneMotionBlurParamsTabConfigModel> configsById;

    /**
     * Null callbacks are accepted and only trigger the load; the main-thread assert keeps the
     * plain ArrayList and loading flag on one thread on this side.
     */
    public final void addCallbackAndLoad(@Nullable ListResultHandler callback) {
        ThreadUtils.assertMainThread();
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        executor.execute(new TaskRunnable5(this, 28));
    }
}
