/*
 * Applies one value to one target object, with the action chosen by an integer kind fixed at
 * construction, so a single Consumer type can serve several places. Kinds 0 to 5 each cast the
 * target and the element to one known pair of types. Every other kind treats the target as a
 * BaseImageEnhancePageContext. Nothing ties the kind to the real types, so a mismatched target or
 * element throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterCategoryManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview.HistogramViewLayer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import app.common2.EditModeController
import branovia.BranoViaConfig
import pool.Consumer
import app.page.panel.PanelState

class SwitchConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(element: Any?) {
        when (kind) {
            // BraviNorPanel
            0 -> (target as BraviNorPanel).isInteractive = element as Boolean

            // TuneFilterCategoryManager
            1 -> {
                // Entries are keyed by categoryId, so a model with an id already present replaces
                // the earlier one.
                val model = element as _2ndLMenuTuneFilterCategoryConfigModel
                (target as TuneFilterCategoryManager).categoryMap.put(model.categoryId, model)
            }

            // filter id -> params config model map
            2 -> (target as MutableMap<Any?, Any?>).put(
                (element as _2ndLMenuTuneFilterParamsConfigModel).filterId,
                element,
            )

            // EditModeController: tune mask info
            3 -> {
                // The cast only checks the target's type, and the target is not used after it. The
                // element's needUpdate is cleared, and then a preview refresh is requested through
                // PanelState.
                target as EditModeController
                val info = element as ValvoVelInfo
                info.needUpdate = false
                PanelState.refreshPreview()
            }

            // BranoViaConfig
            4 -> {
                // Entries are keyed by filterId, so a later bean with the same id overwrites the
                // earlier one.
                val bean = element as FilterIntroduceBean
                (target as BranoViaConfig).filterMap.put(bean.filterId, bean)
            }

            // HistogramViewLayer
            5 -> {
                // Only the type is checked: timer-driven histogram refreshes are enabled again
                // whether the value is true or false.
                element as Boolean
                (target as HistogramViewLayer).state.refreshEnabled = true
            }

            // BaseImageEnhancePageContext
            else -> {
                val ctx = target as BaseImageEnhancePageContext
                // False does nothing. True saves the current mode in previousMode before switching to
                // mode 1.
                if (element as Boolean) {
                    // For example, with viewMode 2 and element true, previousMode becomes 2 and
                    // viewMode becomes 1, and then notifyViewChanged is called.
                    ctx.previousMode = ctx.viewMode
                    ctx.viewMode = 1
                    ctx.notifyViewChanged()
                }
            }
        }
    }
}
