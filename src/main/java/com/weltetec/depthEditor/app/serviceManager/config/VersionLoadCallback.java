/*
 * Bridges the wait for the config version to the save. Once AppConfigVersionManager supplies the
 * version, onResult queues a LoadConfigTask on the loader's own single-thread executor, so saves
 * for one loader run in order. The task gets the fetched text and both actions. The constructor's
 * failureAction becomes the task's finish action.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;

public final class VersionLoadCallback implements ResultCallback {
    public final ConfigFetchCallback fetchCallback;
    public final String configKey;
    public final Runnable successAction;
    public final Runnable failureAction;

    public VersionLoadCallback(ConfigFetchCallback fetchCallback, String configKey, Runnable successAction, Runnable failureAction) {
        this.fetchCallback = fetchCallback;
        this.configKey = configKey;
        this.successAction = successAction;
        this.failureAction = failureAction;
    }

    @Override
    public final void onResult(Object result) {
        AppConfigVersion version = (AppConfigVersion) result;
        RemoteConfigLoader loader = fetchCallback.loader;
        loader.loadExecutor.execute(new LoadConfigTask(fetchCallback, version, successAction, failureAction, configKey));
    }
}
