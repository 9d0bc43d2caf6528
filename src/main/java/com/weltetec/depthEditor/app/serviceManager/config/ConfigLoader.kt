/*
 * Loads one JSON config, as a single object or as a list, on a background coroutine and hands the
 * result back on the main thread. Each load reads the local file from DepthUtils.getConfigFilePath
 * or else the bundled asset, parses it with JsonUtils, then stores the result, runs the
 * post-process task and calls the callback, in that order. The task from the latest load call is
 * stored, and fetchDataList reuses it when it reloads.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import app.context.ThreadUtil
import depth.util.DepthUtils
import dispatch.DeviceUtils
import com.prilaren.utils.EncryptShaderUtil
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util2.JsonUtils

open class ConfigLoader<T>(
    private val clazz: Class<T>,
    private val configPath: String,
) {
    /**
     * Asset path prefix; the asset read is basePath/configPath.
     */
    protected val basePath = "hot_update_config/cn"
    /**
     * Because this handler swallows every exception, a failed read or parse ends the coroutine
     * quietly and the callback is never called.
     */
    private val errorHandler = ConfigErrorHandler(CoroutineExceptionHandler)
    protected val scope = CoroutineScope(DeviceUtils.createJob() + Dispatchers.Default + errorHandler)
    /**
     * Set on the main thread by loadData and kept as it was when a later parse returns null.
     */
    @JvmField var data: T? = null
    /**
     * Set on the main thread by the list loads; a failed parse stores an empty list, not null.
     */
    @JvmField var dataList: ArrayList<T>? = null
    var dataPostProcessTask: Runnable? = null
        private set

    /**
     * Passes no task, so it clears any post-process task stored by an earlier call.
     */
    fun load(configDataCallback: ResultCallback<in T?>?) = loadData(configDataCallback)

    /** The single-object load with its post-process task, under the name the start-up callers use. */
    fun load(configDataCallback: ResultCallback<in T?>?, dataPostProcessTask: Runnable?) =
        loadData(configDataCallback, dataPostProcessTask)

    /** The list load with its post-process task, under the name the start-up callers use. */
    fun loadAsync(configDataCallback: ResultCallback<in ArrayList<T>>?, dataPostProcessTask: Runnable?) =
        loadDataListWithTask(configDataCallback, dataPostProcessTask)

    @JvmOverloads
    fun loadData(configDataCallback: ResultCallback<in T?>? = null, dataPostProcessTask: Runnable? = null) {
        this.dataPostProcessTask = dataPostProcessTask
        // Only the single-object load checks for the main thread; loadDataListWithTask has no such
        // check.
        ThreadUtil.assertMainThread()
        scope.launch {
            // Use the local config file when allowed and present, otherwise the bundled asset.
            val json = if (ConfigSyncManager.forceNetworkRead || !File(DepthUtils.getConfigFilePath(configPath)).exists()) {
                EncryptShaderUtil.instance.getShaderStringFromAsset("$basePath/$configPath")
            } else {
                EncryptShaderUtil.instance.getShaderFromFullPath(DepthUtils.getConfigFilePath(configPath))
            }
            val result = JsonUtils.fromJson(clazz, json)
            withContext(Dispatchers.Main) {
                // A null parse keeps the earlier data, so the callback may get the previous value,
                // or null if nothing has loaded yet.
                result?.let { data = it }
                dataPostProcessTask?.run()
                configDataCallback?.onResult(data)
                data?.run { Log.e("ConfigTemplateManager", "loadData: success $this") }
            }
        }
    }

    fun loadDataList(configDataCallback: ResultCallback<in ArrayList<T>>) {
        loadDataListWithTask(configDataCallback)
    }

    /**
     * With a non-empty cached list, the task and the callback run at once on the caller's thread;
     * a null or empty list starts a fresh load that reuses the stored task.
     */
    fun fetchDataList(configDataCallback: ResultCallback<in ArrayList<T>>) {
        dataList?.let {
            if (it.isNotEmpty()) {
                dataPostProcessTask?.run()
                configDataCallback.onResult(it)
                return
            }
        }
        loadDataListWithTask(configDataCallback, dataPostProcessTask)
    }

    @JvmOverloads
    fun loadDataListWithTask(configDataCallback: ResultCallback<in ArrayList<T>>? = null, dataPostProcessTask: Runnable? = null) {
        this.dataPostProcessTask = dataPostProcessTask
        scope.launch {
            // Use the local config file when allowed and present, otherwise the bundled asset.
            val json = if (ConfigSyncManager.forceNetworkRead || !File(DepthUtils.getConfigFilePath(configPath)).exists()) {
                EncryptShaderUtil.instance.getShaderStringFromAsset("$basePath/$configPath")
            } else {
                EncryptShaderUtil.instance.getShaderFromFullPath(DepthUtils.getConfigFilePath(configPath))
            }
            @Suppress("UNCHECKED_CAST")
            val list = JsonUtils.fromJsonParametric(ArrayList::class.java, json, clazz) as ArrayList<T>? ?: ArrayList()
            withContext(Dispatchers.Main) {
                dataList = list
                dataPostProcessTask?.run()
                configDataCallback?.onResult(list)
                Log.e("ConfigTemplateManager", "loadDataList: success ${dataList?.size}")
            }
        }
    }
}
