/*
 * Holds the shared one-click preset state: the loaded list, the config asset path, and a
 * background coroutine scope. presetList stays empty until OneClickPresetLoader.load replaces it.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.OnClickPresetModel
import dispatch.DeviceUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import scope.PrjFileHelper

object OneClickPresetRepository {
    var presetList = ArrayList<OnClickPresetModel>()

    //这个地址就是加密后的文件地址
    @JvmField
    val configPath = "config/preset/one_click_preset.json"
    /**
     * Runs on Dispatchers.Default with a handler that ignores every uncaught exception.
     */
    val scope =
        PrjFileHelper
            .newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })
}
