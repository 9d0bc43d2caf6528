/*
 * Saves one fetched config file and counts it toward the full set. The configKey field holds the
 * fetched response text. run first parses that text as a JSON array of the loader's item class. It
 * then writes the text under the files directory, in a folder named after the config version, and
 * increments the shared success count. Any exception in that phase ends the task before either
 * action runs. Otherwise the success action runs. The finish action then runs only in the task
 * whose own increment made the count equal loadConfigTaskCount.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion;

import java.util.concurrent.atomic.AtomicInteger;

import util2.FileUtils2;
import app.dispatch6.CommonUtils;

public final class LoadConfigTask implements Runnable {
    public final ConfigFetchCallback fetchCallback;
    public final String configKey;
    public final AppConfigVersion versionInfo;
    public final Runnable successAction;
    public final Runnable finishAction;

    public LoadConfigTask(ConfigFetchCallback fetchCallback, AppConfigVersion versionInfo, Runnable successAction, Runnable finishAction, String configKey) {
        this.fetchCallback = fetchCallback;
        this.configKey = configKey;
        this.versionInfo = versionInfo;
        this.successAction = successAction;
        this.finishAction = finishAction;
    }

    @Override
    public final void run() {
        RemoteConfigLoader loader = fetchCallback.loader;
        int reachedCount = 0;
        try {
            String config = configKey;
            AppConfigVersion configVersion = versionInfo;
            Class itemClass = loader.itemClass;
            // The parse result is discarded, so this acts as a check: malformed text throws here
            // and the file is neither written nor counted.
            JSON.parseArray(config, itemClass);
            // For example, version v3 and file name config.json give <filesDir>/v3/config.json, so
            // each config version keeps its own copy.
            final String targetFilePath = CommonUtils.appContext.getFilesDir() + "/" + configVersion.version + "/" + loader.getFileName();

            FileUtils2.writeFile(config, targetFilePath);

            // The value returned by this task's own increment is kept. Tasks of different loaders
            // run on different executors, and the atomic increment gives each task a distinct
            // number, so only one of them can match the target.
            reachedCount = AppConfigVersionManager.getInstance().loadConfigSuccessCount.incrementAndGet();
            AtomicInteger successCount = AppConfigVersionManager.getInstance().loadConfigSuccessCount;
            Log.d("AppConfigVersionManager", "当前加载成功配置getLoadConfigSuccessCount: " + successCount.get());
            successCount.get();

            loader.getFileName();
        } catch (Exception e) {
            loader.getClass();
            return;
        }
        // The success action runs once for every config that was saved, before the finish check.
        try {
            final Runnable successCb = successAction;
            if (successCb != null) {
                successCb.run();
            }
            AtomicInteger successCount = AppConfigVersionManager.getInstance().loadConfigSuccessCount;
            Log.d("AppConfigVersionManager", "当前加载成功配置getLoadConfigSuccessCount: " + successCount.get());
            // The finish action fires only when this task's increment brought the shared count
            // to loadConfigTaskCount.
            if (reachedCount != AppConfigVersionManager.getInstance().loadConfigTaskCount) {
                return;
            }
            final Runnable finalCb = finishAction;
            if (finalCb == null) {
                return;
            }
            finalCb.run();
        } catch (Exception e) {
            loader.getClass();
        }
    }
}
