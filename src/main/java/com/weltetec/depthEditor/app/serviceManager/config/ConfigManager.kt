/*
 * Keeps a list of T in memory and mirrors it as JSON in a file at configPath under the app files
 * directory. Reads and writes run on a background coroutine scope. loadData parses the file and
 * then, on the main thread, publishes the list and runs the given completion task. addData changes
 * the list and hands the whole list to saveData. Uncaught exceptions inside the scope reach
 * ConfigExceptionHandler, which drops them.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import com.weltetec.depthEditor.app.App
import dispatch.DeviceUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scope.PrjFileHelper
import util2.FileUtils2
import util2.JsonUtils
import java.io.File

open class ConfigManager<T>(val clazz: Class<T>, val configPath: String) {
    protected val filesDirPath = App.instance.filesDir.path
    protected val scope = PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default + ConfigExceptionHandler())

    /**
     * Null on a fresh instance until a load completes or addData creates it.
     */
    var dataList: ArrayList<T>? = null

    /**
     * 任务结束的回调
     */
    private var postProcessTask: Runnable? = null

    /**
     * The list is created on first use, and toHead inserts at index 0 rather than at the end.
     * Every call schedules a rewrite of the whole file.
     */
    fun addData(entry: T, toHead: Boolean) {
        if (dataList == null) {
            dataList = ArrayList()
        }

        if (toHead) {
            dataList?.add(0, entry)
        } else {
            dataList?.add(entry)
        }

        saveData(dataList!!)
    }

    fun load(postProcessTask: Runnable?) = loadData(postProcessTask)

    @JvmOverloads
    fun loadData(postProcessTask: Runnable? = null) {
        this.postProcessTask = postProcessTask

        val configDataCallback: ResultCallback<ArrayList<T>?>? = null

        scope.launch {
            val jsonStr = FileUtils2.readFile(filesDirPath + "/" + configPath)
            @Suppress("UNCHECKED_CAST")
            var dataList = JsonUtils.fromJsonParametric(ArrayList::class.java, jsonStr, clazz) as ArrayList<T>?
            if (dataList == null) {
                dataList = ArrayList()
            }

            val finalDataList = dataList
            val finalPostProcessTask = postProcessTask
            // Switching to Main makes the assignment and the completion task run on the main
            // thread, in that order, so the task sees the new list.
            withContext(Dispatchers.Main) {
                this@ConfigManager.dataList = finalDataList
                finalPostProcessTask?.run()
                if (configDataCallback != null) {
                    configDataCallback.onResult(this@ConfigManager.dataList)
                }
                Log.e("LocalCTManager", "loadDataList: success " + this@ConfigManager.dataList?.size)
            }
        }
    }

    fun saveData(dataList: ArrayList<T>) {
        // The list is serialized when the coroutine runs, not at the moment saveData is called.
        scope.launch {
            val jsonStr = JsonUtils.toJson(dataList)
            // Null or empty JSON writes nothing, so the existing file stays as it was.
            if (jsonStr == null || jsonStr.isEmpty()) {
                return@launch
            }

            // The parent folder of configPath is created first so that the write has a directory
            // to go into.
            val dir = File(filesDirPath + "/" + configPath).parent
            val folder = File(dir)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            FileUtils2.writeFile(jsonStr, filesDirPath + "/" + configPath)
        }
    }


    /**
     * Its empty handleException means that a failed read or write ends silently, without a
     * callback or log.
     */
    internal class ConfigExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
