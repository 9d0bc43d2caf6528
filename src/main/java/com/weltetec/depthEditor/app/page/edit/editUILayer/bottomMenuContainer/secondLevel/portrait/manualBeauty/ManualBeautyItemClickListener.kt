/*
 * Handles a tap on one row of the manual beauty parameter list. It maps the row's adapter position
 * to a param id and, only when that id differs from the current selection, logs an event, selects
 * it, switches back to the primary values and restarts the delayed reset.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import android.view.View
import analytics2.Analytics
import beauty.BeautyParamsTabConfigModel
import app.page.panel.PanelState

class ManualBeautyItemClickListener(val panel: ManualBeautyPanel, val holder: ManualBeautyPanel.BeautyParamsAdapter, val viewHolder: ManualBeautyPanel.BeautyParamsAdapter.ParamViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val page = panel.page as ManualBeautyPage
        val paramId = (holder.currentList[viewHolder.layoutPosition] as BeautyParamsTabConfigModel).paramId
        if (paramId != page.selectedId) {
            // If no item has this id, the event is skipped, but the selection still changes.
            page.items.firstOrNull { it.paramId == paramId }?.let {
                Analytics.event("\u7f16\u8f91\u9875_\u7f8e\u989c_\u624b\u52a8\u7f8e\u989c_\u70b9\u51fb_${it.gaName}")
            }
            page.selectedId = paramId
            page.usingPrimaryValues = true
            page.resetAfterDelay()
            PanelState.refreshPreview()
        }
    }
}
