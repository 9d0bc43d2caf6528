package com.weltetec.depthEditor.app.serviceManager.config;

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
        // pendingCallbacks and loading are plain fields, so a wait for the version must start on the
        // main thread; a known version lets saving proceed at once.
        if (mgr.appConfigVersion == null) {
            ThreadUtils.assertMainThread();
        }
        mgr.whenVersionKnown(callback);
    }
}
