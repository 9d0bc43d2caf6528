/*
 * Handles a tap on a preset category by scrolling the panel's preset list to that model's first
 * preset, then selecting the category through the panel's page controller.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.view.View

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel

class PresetClickListener : View.OnClickListener {
    val kind: Int
    val payload: Any
    val index: Int
    val context: Any

    constructor(index: Int, model: EditPresetModel, panel: PresetMenuPanel) {
        // This constructor is the only one, so kind is always 0 and only the first branch of
        // onClick runs.
        this.kind = 0
        this.index = index
        this.payload = model
        this.context = panel
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val model = payload as EditPresetModel

                val panel = context as PresetMenuPanel
                // At index 0 the list is not scrolled. Otherwise indexOfModel's flattened offset
                // is placed at the top.
                if (index != 0) {
                    val targetIndex = EditPresetConfig.instance.indexOfModel(model.id)
                    panel.presetLayoutManager.scrollToPositionWithOffset(targetIndex, 0)
                }
                (panel.page as PresetPanelController).selectCategory(model.id)
            }
        }
    }
}
