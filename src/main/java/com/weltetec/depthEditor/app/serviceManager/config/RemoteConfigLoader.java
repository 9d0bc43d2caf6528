/*
 * Loads a list of typed config items and fetches the remote copy of its file. load answers at once
 * from a loaded, non-empty list. Otherwise loadInternal queues the callback on the main thread and
 * starts at most one read while fetching is set. That read waits for the app config version, then
 * runs on loadExecutor. fetchRemote issues an asynchronous GET whose text reaches
 * ConfigFetchCallback, which waits for the version again and saves through LoadConfigTask on the
 * same executor.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.config.FragmentUtils;
import app.context.AppInfo;
import app.context.ShaderFilters;
import app.context.ThreadUtil;
import app.tasks2.LoadListener;
import cdn.dispatch.CdnManager;
import jsonconfig.ErrorDispatcher;
import jsonconfig.JsonResponseCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RemoteConfigLoader<T> {
    public final Class<T> itemClass;
    public final String fileName;
    public final String overrideFileName;
    public List<T> items;
    /**
     * Volatile because load reads it on the caller's thread while loading happens on the
     * executors.
     */
    public volatile boolean loaded;
    /**
     * Callbacks waiting for the current load; only touched on the main thread in loadInternal.
     */
    public final ArrayList<ResultCallback> callbacks = new ArrayList<>();
    /**
     * Single thread, so local reads and saves for this loader never overlap; VersionLoadCallback
     * queues its saves here too.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(this));
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor(r -> FragmentUtils.newNamedThread(r, "RemoteConfigCallback"));
    /**
     * Guards against starting a second read while one is pending; plain field, relying on the
     * main-thread assertion.
     */
    public boolean fetching;

    public RemoteConfigLoader(Class<T> itemClass, String fileName) {
        this.itemClass = itemClass;
        this.fileName = fileName;
        overrideFileName = null;
    }

    public void load(ResultCallback<List<T>> callback) {
        List<T> array;
        // A null or empty list counts as not loaded and triggers a new load.
        if (loaded && (array = items) != null && array.size() != 0) {
            callback.onResult(items);
        } else {
            loadInternal(callback, null);
        }
    }

    public final void loadInternal(ResultCallback callback, LoadListener loader) {
        ThreadUtil.assertMainThread();  // 确保是在主线程执行
        if (callback != null) {        // 如果有传入回调函数，则把它添加到回调列表里
            callbacks.add(callback);
        }
        if (fetching) {             // 已经在执行中，不需要重复处理了，加入到回调列表中去就行
            return;
        }
        fetching = true;            // 设置正在 Fetching 配置项
        androidx.camera.camera2.internal.compat.SmallTaskRunnable task = new androidx.camera.camera2.internal.compat.SmallTaskRunnable(20, this, loader);
        // The saved copy lies under the config version's folder, so its read waits for the version.
        AppConfigVersionManager.getInstance().whenVersionKnown(version -> loadExecutor.execute(task));
    }

    public final String getFileName() {
        Context appContext = AppInfo.appContext;
        // Returns overrideFileName when set, otherwise fileName.
        String newName = overrideFileName != null ? overrideFileName : fileName;
        return newName;
    }

    public static void fetchRemote(RemoteConfigLoader loader, Runnable successCb, Runnable finalCb) {
        // The URL is built before the try block, so only request setup and enqueue errors below
        // are routed to the callback's error path.
        final String cdnUrl = ShaderFilters.decryptString(loader.getFileName());
        StringTypeReference configType = new StringTypeReference();
        ConfigFetchCallback callback = new ConfigFetchCallback(loader, successCb, finalCb);
        try {
            OkHttpClient client = new OkHttpClient();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Request request = new Request.Builder().url(cdnUrl).get()
                    .addHeader("User-Agent", CdnManager.getInstance().getUserAgent()).build();
            // newBuilder keeps the default client's settings and raises the connect, read and
            // write timeouts to 60 seconds each.
            client = client.newBuilder()
                    .connectTimeout(60L, timeUnit)
                    .readTimeout(60L, timeUnit)
                    .writeTimeout(60L, timeUnit)
                    .build();
            Call call = client.newCall(request);
            // Asynchronous: enqueue returns at once, and the body is parsed with the String type
            // reference before reaching ConfigFetchCallback.
            call.enqueue(new JsonResponseCallback(configType, callback, cdnUrl));
        } catch (Exception e) {
            ErrorDispatcher.deliverError(e, callback);
        }
    }

}
