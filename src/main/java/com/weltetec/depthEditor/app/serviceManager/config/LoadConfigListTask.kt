/*
 * Reads the manager's config asset through EncryptShaderUtil and parses it as a list of the
 * manager's element class, then on the main thread stores it in the manager, runs the optional
 * post-process step and passes the stored list to the optional callback.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import android.util.Log
import com.prilaren.utils.EncryptShaderUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util2.JsonUtils

class LoadConfigListTask(
    private val manager: FirstSplashConfigManager<Any>,
    private val postProcessTask: Runnable?,
    private val configDataCallback: ResultCallback<in List<Any>?>?
) {

    suspend fun execute() {
        // 读取本地配置文件并解析
        val json = EncryptShaderUtil.instance.getShaderStringFromAsset(manager.configPath)

        val tempDataList = JsonUtils.fromJson(ArrayList::class.java, json, manager.clazz) as ArrayList<Any>?

        withContext(Dispatchers.Main) {
            manager.dataList = tempDataList
            postProcessTask?.run()
            configDataCallback?.onResult(manager.dataList)
            Log.e("LoadAssetsConfigManager", "loadDataList: success ${manager.dataList?.size}")
        }
    }
}
