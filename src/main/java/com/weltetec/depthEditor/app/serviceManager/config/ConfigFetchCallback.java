package com.weltetec.depthEditor.app.serviceManager.config;

import android.content.Context;

import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;

import app.base.PageNavigator;
import app.context.AppInfo;
import dispatch.DispatchRunnable;
import analytics.ThreadUtils;
import jsonconfig.ErrorDispatcher;

/**
 * Receives fetched config text and defers saving it until the app config version is known.
 */
public final class ConfigFetchCallback implements ErrorDispatcher.ResultCallback<String> {
    public final RemoteConfigLoader loader;
    public final Runnable successAction;
    public final Runnable failureAction;

    public ConfigFetchCallback(RemoteConfigLoader loader, Runnable successCb, Runnable finalCb) {
        this.loader = loader;
        this.successAction = successCb;
        this.failureAction = finalCb;
    }

    @Override
    public final void onSuccess(String result) {
        AppConfigVersionManager mgr = AppConfigVersionManager.getInstance();
        // The fetched text is passed as configKey, and LoadConfigTask later parses and writes it.
        VersionLoadCallback callback = new VersionLoadCallback(this, result, this.successAction, failureAction);
        AppConfigVersion version = mgr.appConfigVersion;
        if (version == null) {
            // pendingCallbacks and loading are plain fields, so this branch must run on the main
            // thread.
            ThreadUtils.assertMainThread();
            mgr.pendingCallbacks.add(callback);
            // Only the first caller starts the version load, and later callers just queue.
            if (!mgr.loading) {
                mgr.loading = true;
                final Context ctx = AppInfo.appContext;
                boolean debug = PageNavigator.isDebug;
                String localPath = PageNavigator.Holder.instance.application.getFilesDir() + "/config/app_config_version.json";
                DispatchRunnable task = new DispatchRunnable(mgr, 9, localPath, "config/app_config_version.json");
                mgr.executor.execute(task);
            }
        } else {
            // The version is already known, so saving proceeds at once.
            callback.onResult(version);
        }
    }
}
