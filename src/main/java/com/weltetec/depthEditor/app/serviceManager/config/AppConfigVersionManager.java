package com.weltetec.depthEditor.app.serviceManager.config;

import android.content.Context;

import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.base.PageNavigator;
import app.context.AppInfo;
import app.threads.NamedThreadFactory;
import dispatch.DispatchRunnable;

/**
 * Process-wide instance, created on the first getInstance call.
 */
@Deprecated
public final class AppConfigVersionManager {
    public static AppConfigVersionManager instance;
    /**
     * The single thread runs queued version loads one at a time, in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));
    // number of successful config loads after which the finish action runs
    public final int loadConfigTaskCount = 22;
    /**
     * Every successful LoadConfigTask increments this counter, and nothing here resets it.
     */
    public final AtomicInteger loadConfigSuccessCount = new AtomicInteger(0);

    public AppConfigVersion appConfigVersion;
    public boolean loading;
    /** Read by the version load task; while set, the load reads nothing. */
    public boolean cancelled;
    public boolean loaded;
    /**
     * Callbacks waiting for appConfigVersion. They are added only on the main thread.
     */
    public final ArrayList<ResultCallback> pendingCallbacks = new ArrayList<>();
    public final MMKV configVersionStore;

    public AppConfigVersionManager() {
        Context appContext = AppInfo.appContext;
        // Stored values live under this fixed ID, and renaming it would lose them.
        configVersionStore = MMKV.mmkvWithID("SP_NAME_APP_CONFIG_VERSION");
    }

    public static AppConfigVersionManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigVersionManager.class) {
                if (instance == null) {
                    instance = new AppConfigVersionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the config version to the callback: at once when it is known, otherwise when the version
     * load answers. Only the first waiting caller starts that load; later callers just queue.
     */
    public void whenVersionKnown(ResultCallback<AppConfigVersion> callback) {
        if (appConfigVersion != null) {
            callback.onResult(appConfigVersion);
            return;
        }
        pendingCallbacks.add(callback);
        if (!loading) {
            loading = true;
            String localPath = PageNavigator.Holder.instance.application.getFilesDir() + "/config/app_config_version.json";
            executor.execute(new DispatchRunnable(this, 9, localPath, "config/app_config_version.json"));
        }
    }
}
