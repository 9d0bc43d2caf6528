/*
 * Applies loaded filter configs to the owner chosen by `kind`. Kind 0 prunes
 * TuneFilterParamsManager's paramsList against the loaded list. Kind 1 rebuilds CameraViewModel2's
 * category list, puts fixed categories in front and pushes an update through its flow. The later
 * kinds refill or extend lists on bokeh, lens and overlay owners.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import app.bokeh.BokehFlareController
import com.weltetec.depthEditor.app.page.camera.mvi.BottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.FilterCategoryListUpdate
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import device.DeviceCapability
import app.edit.lens.CustomLensMenu
import app.page.panel.PanelState
import app.cynevel.OverlayTunePage

/**
 * 按 kind 把加载完成的配置列表分发给对应的持有者。
 */
@Suppress("UNCHECKED_CAST")
class FilterParamsCallback(
    val owner: Any,
    val kind: Int,
) : ResultCallback<Any?> {
    override fun onResult(from: Any?) {
        when (kind) {
            // Keeps only params whose filterId is in the loaded list, plus imported LUTs. Every
            // other entry is removed from paramsList.
            0 -> run {
                val from = from as List<_2ndLMenuTuneFilterParamsConfigModel>
                // needRemove starts as a copy of paramsList, so paramsList can be iterated while
                // entries are dropped from the copy.
                val needRemove: MutableList<_2ndLMenuTuneFilterParamsConfigModel> =
                    java.util.ArrayList<_2ndLMenuTuneFilterParamsConfigModel>(
                        (owner as TuneFilterParamsManager).paramsList as List<_2ndLMenuTuneFilterParamsConfigModel>
                    )
                for (model in owner.paramsList as List<_2ndLMenuTuneFilterParamsConfigModel>) {
                    if (TuneFilterModel.isImportedLut(model.filterId)) {
                        needRemove.remove(model)
                    } else {
                        for (removeModel in from) {
                            if (model.filterId == removeModel.filterId) {
                                needRemove.remove(model)
                                break
                            }
                        }
                    }
                }
                // For example, paramsList ids [1, 2, 3], loaded ids [2] and id 3 an imported LUT
                // give needRemove [1]. paramsList then becomes [2, 3]. removeAll drops every
                // element equal to a member of needRemove.
                owner.paramsList.removeAll(needRemove)
            }
            1 -> run {
                val from = from as List<_2ndLMenuTuneFilterCategoryConfigModel>
                val owner = owner as CameraViewModel2
                // The clear empties the previous list object before the field points to a fresh
                // copy of the loaded categories.
                owner.filterCategories.clear()
                owner.filterCategories = java.util.ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>(
                    from
                )
                val filterCategoryConfigModel =
                    _2ndLMenuTuneFilterCategoryConfigModel()
                // Category -1 always goes in at index 0, ahead of the loaded categories.
                filterCategoryConfigModel.categoryId = -1
                owner.filterCategories.add(0, filterCategoryConfigModel)
                val bottomMenuState =
                    owner.bottomMenuState2.value
                // In mode 1 on a device that is neither high-end nor mid-end, only -4 is added,
                // giving [-1, -4, loaded...]. Otherwise the order is [-1, -2, -4, loaded...].
                if (bottomMenuState.mode == 1 && !DeviceCapability.instance.isHighEnd()
                    && !DeviceCapability.instance.isMidEnd()
                ) {
                    val modelForVip =
                        _2ndLMenuTuneFilterCategoryConfigModel()
                    modelForVip.categoryId = -4
                    owner.filterCategories.add(1, modelForVip)
                } else {
                    val model1 =
                        _2ndLMenuTuneFilterCategoryConfigModel()
                    model1.categoryId = -2
                    val modelForVip =
                        _2ndLMenuTuneFilterCategoryConfigModel()
                    modelForVip.categoryId = -4
                    owner.filterCategories.add(1, model1)
                    owner.filterCategories.add(2, modelForVip)
                }
                // The update is pushed only after the list is complete, so the category flow sees
                // the final order.
                owner.updateFlow(
                    owner.filterPanelCategoryState,
                    FilterCategoryListUpdate(owner)
                )
            }
            // A null result leaves flareConfigs empty.
            2 -> run {
                val from = from as List<Nothing>?
                val owner = owner as BokehFlareController
                owner.flareConfigs.clear()
                if (from != null) {
                    owner.flareConfigs.addAll(from)
                }
                // The preview is refreshed only while the controller is visible. A hidden
                // controller just keeps the new configs.
                if (owner.visible) {
                    PanelState.refreshPreview()
                }
            }
            3 -> run {
                val from = from as List<Nothing>
                val customLensMenu = owner as CustomLensMenu
                customLensMenu.setParamTabs(
                    customLensMenu.paramTabs, from
                )
            }
            else -> run {
                // Every kind other than 0 to 3 lands here. A null result throws
                // NullPointerException. The list is appended without clearing, so repeated results
                // add up.
                val overlayTunePage = owner as OverlayTunePage
                val from = from as List<Nothing>?
                overlayTunePage.unusedListP.addAll(
                    from!!
                )
            }
        }
    }
}
