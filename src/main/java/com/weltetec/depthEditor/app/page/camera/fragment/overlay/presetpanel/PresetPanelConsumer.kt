/*
 * With mode 0, casts the accepted value to a filter category model and sends it as a
 * ClickCategoryItemAction. A value of any other type throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

internal class PresetPanelConsumer(
    private val panel: BraviNorPanel,
    private val mode: Int
) : pool.Consumer<Any?> {

    override fun accept(o: Any?) {
        if (mode == 0) {
            val category = o as _2ndLMenuTuneFilterCategoryConfigModel
            panel.viewModel.handleAction(CameraAction2.ClickCategoryItemAction(category))
        } else {
            o as Boolean
        }
    }
}
