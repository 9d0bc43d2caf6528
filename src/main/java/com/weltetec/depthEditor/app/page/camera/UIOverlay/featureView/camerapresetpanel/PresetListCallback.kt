/*
 * Routes a finished config load to one owner type, chosen by the `kind` given at construction,
 * with unchecked casts as in the other dispatch callbacks. Most branches replace or extend a list
 * on the owner and then refresh or notify. Kind 4 is the exception. It only filters the result and
 * decides whether to start a second load through ConfigManager2, which then goes to
 * NewResourcePopupCallback. The last branch publishes banners into a state holder with a
 * compare-and-set loop.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.os.Build
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.page.vip.VipViewModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.util3.CommonUtils
import device.DeviceCapability
import app.branonia.BranoNiaSession
import id.NewResourcePopupCallback
import id.NewResourcePopupState
import app.edit.lens.MotionBlurParam
import listpage.ListPageState

/**
 * 按 kind 把加载完成的配置列表分发给对应的持有者。
 */
@Suppress("UNCHECKED_CAST")
class PresetListCallback(
    val owner: Any,
    val kind: Int,
) : ResultCallback<Any?> {
    override fun onResult(from: Any?) {
        when (kind) {
            0 -> run {
                val from = from as List<BraviNorGroupBean>
                val owner = owner as BraviNorPanelController
                // Only the first group's items are appended, and existing entries are kept. An
                // empty list or a null presetItems appends nothing.
                from.firstOrNull()?.presetItems?.let { owner.presetList.addAll(it) }
                owner.refresh()
            }
            1 -> run {
                val from = from as List<Nothing>
                val owner = owner as MotionBlurParam
                owner.setParamTabs(owner.paramTabs, from)
            }
            2 -> run {
                val from = from as List<Nothing>
                (owner as TuneHslPage).syncPickColors(from)
            }
            // The old frames are replaced, but no page event is posted here.
            3 -> run {
                val from = from as List<Nothing>
                val owner = owner as BranoNiaSession
                owner.frameList.clear()
                owner.frameList.addAll(from)
            }
            4 -> run {
                val owner = owner as NewResourcePopupState
                val from = from as List<NewResourceConfigModel2>?
                if (from == null || from.isEmpty()) return
                // A null or empty result has already returned. This step also returns unless at
                // least one model's supportCpuLevel is at or below the device's cpuLevel. The
                // matching model is not used after that.
                from.firstOrNull {
                    DeviceCapability.instance.cpuLevel() >= it.supportCpuLevel
                } ?: return
                // Stops if any model has versionCode 70 on a Samsung device running below API
                // level P.
                if (from.firstOrNull { it.versionCode == 70 } != null
                    && CommonUtils.isSamsungDevice()
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                ) {
                    return
                }
                // Takes the largest updateCode over all models, including ones that failed the CPU
                // check. For example, codes 3, 7 and 5 give 7. Because the search starts at 0,
                // only negative codes give 0.
                var needUpdateCode = 0
                for (model2 in from) {
                    if (model2.updateCode > needUpdateCode) {
                        needUpdateCode = model2.updateCode
                    }
                }
                val configManager = ConfigManager2.getInstance()
                val callback = NewResourcePopupCallback(owner, needUpdateCode)
                // If no config is cached yet, the load runs with the callback and the post-process
                // task. Otherwise the task, when present, runs synchronously, and the cached
                // config goes straight to the same callback.
                if (configManager.config == null) {
                    configManager.load(callback, configManager.dataPostProcessTask)
                    return
                }
                configManager.dataPostProcessTask?.run()
                callback.onResult(configManager.config)
            }
            5 -> run {
                val from = from as List<Nothing>
                val owner = owner as ListPageState
                owner.items.clear()
                owner.items.addAll(from)
                owner.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            else -> run {
                // A null result changes neither banners nor itemsState. Any kind other than 0 to 5
                // reaches this branch.
                val from = from as List<Nothing>?
                if (from != null) {
                    val owner = owner as VipViewModel
                    owner.banners.clear()
                    owner.banners.addAll(from)
                    // The value is read and swapped until compareAndSet succeeds. The state then
                    // holds the banners list object itself, so later edits to banners show through
                    // it.
                    while (true) {
                        val expect = owner.itemsState.value
                        if (owner.itemsState.compareAndSet(expect, owner.banners)) break
                    }
                }
            }
        }
    }
}
