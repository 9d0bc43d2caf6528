/*
 * Singleton that collects ListResultHandler callbacks and hands one DispatchRunnable, with code 0,
 * to a single-thread executor named through NamedThreadFactory type 0.
 */
package app.task.dispatch;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneParamsManager {
    public static final TuneParamsManager INSTANCE = new TuneParamsManager();

    public volatile boolean ready;
    public List<TuneParamsListItemInfo> paramItems;
    public Map<String, TuneParamsListItemInfo> paramItemMap;

    /**
     * One worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    public final ArrayList callbacks = new ArrayList<>();
    public boolean loadScheduled;

    /**
     * Main thread only. A null callback is skipped but still triggers scheduling. Only the first
     * call schedules, since loadScheduled is never reset in this class.
     */
    public final void addCallback(ListResultHandler callback) {
        ThreadUtils.assertMainThread();
        if (callback != null)
            callbacks.add(callback);
        if (!loadScheduled) {
            loadScheduled = true;
            this.executor.execute(new DispatchRunnable(this, 0));
        }
    }
}
