/*
 * Long-pressing a recipe row sets the controller's dirty flag, which shows delete icons on recipe
 * rows, then refreshes the preview and consumes the press.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.view.View

import app.page.panel.PanelState

class RecipeLongClickListener(
    val panel: PresetMenuPanel
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        panel.apply {
            (page as PresetPanelController).dirty = true
        }
        PanelState.refreshPreview()
        return true
    }

}
