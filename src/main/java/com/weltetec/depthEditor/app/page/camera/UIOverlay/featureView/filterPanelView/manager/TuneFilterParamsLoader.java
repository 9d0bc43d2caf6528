/*
 * Loads and caches tune filter parameter models behind one instance that has two static aliases.
 * Callers go through loadParams or getParamsById. Both can reach requestLoad, which must run on
 * the main thread; it queues callbacks and starts one category fetch whose ParamsLoadCallback
 * continues the work on this class's single-thread executor. The loading flag keeps overlapping
 * requests from starting a second fetch.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import android.content.Context;
import android.os.Looper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import app.context.AppInfo;

import analytics.ThreadUtils;

import util.MainThread;

import app.dispatch5.DispatchRunnable2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneFilterParamsLoader {

    public static final TuneFilterParamsLoader INSTANCE = new TuneFilterParamsLoader();
    public static final TuneFilterParamsLoader instance = INSTANCE;

    public final String configPath;

    public boolean loading;

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public volatile boolean loaded;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(0));

    public final LinkedList pendingLinks = new LinkedList();

    /**
     * Callbacks waiting for the current load; requestLoad adds to this list on the main thread.
     */
    public final ArrayList pendingCallbacks = new ArrayList();

    public List<_2ndLMenuTuneFilterParamsConfigModel> paramsList;

    public Map<Integer, _2ndLMenuTuneFilterParamsConfigModel> paramsMap;

    public TuneFilterParamsLoader() {
        Context context = AppInfo.appContext;
        this.configPath = "hot_update_config/cn/";
    }

    /**
     * Returns null whenever nothing is loaded yet and starts a load instead, so callers must
     * expect null on first use.
     */
    public final _2ndLMenuTuneFilterParamsConfigModel getParamsById(int configId) {
        if (paramsList == null || paramsList.isEmpty()) {
            // requestLoad asserts the main thread, so a call from another thread posts a task to
            // the main thread instead of calling it directly.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                MainThread.runOnMainThread(new DispatchRunnable2(this, 9));
            } else {
                requestLoad(null);
            }
            return null;
        }
        return paramsMap.get(configId);
    }

    public final void loadParams(ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>> paramsCallback) {
        // Answers at once only when an earlier load finished with a non-empty list; otherwise the
        // callback waits in the queue.
        if (loaded) {
            if (paramsList != null && paramsList.size() != 0) {
                paramsCallback.onResult(this.paramsList);
                return;
            }
        }
        this.requestLoad(paramsCallback);
    }

    public final _2ndLMenuTuneFilterParamsConfigModel getParamsByIndex(int index) {
        // Returns null when the list is not loaded or the index is past its end.
        if (paramsList == null || index >= paramsList.size()) {
            return null;
        }
        return paramsList.get(index);
    }

    public final void requestLoad(ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>> paramsCallback) {
        ThreadUtils.assertMainThread();
        if (paramsCallback != null) {
            pendingCallbacks.add(paramsCallback);
        }
        // A second request during a load only adds its callback, so one fetch serves all waiters.
        if (loading) {
            return;
        }
        loading = true;
        if (!loaded || paramsList == null || paramsList.isEmpty()) {
            ParamsLoadCallback resultCallback = new ParamsLoadCallback(0, this, new ArrayList());
            TuneFilterCategoryManager.INSTANCE.fetchDataList(resultCallback);
        }
    }
}
