/*
 * Holds first-splash configuration state shaped like ConfigManager's, but defines no loading or
 * saving. It keeps a coroutine scope built the same way and an element class fixed to
 * FirstSplashPageInfo. It also holds an overridable config path, a list and a completion task.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.page.firstTimeSplash.bean.FirstSplashPageInfo
import dispatch.DeviceUtils
import kotlinx.coroutines.Dispatchers
import scope.PrjFileHelper

open class FirstSplashConfigManager<T>() {
    val scope = PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default + ConfigManager.ConfigExceptionHandler())

    @Suppress("UNCHECKED_CAST")
    val clazz: Class<T> = FirstSplashPageInfo::class.java as Class<T>
    open val configPath = "config/first_splash_info_config_cn.json"
    var dataList: ArrayList<T>? = null

    /**
     * 任务结束的回调
     */
    var postProcessTask: Runnable? = null
}
