/*
 * Turns a plain click on a filter item into a long-press collected-filter action on the panel's
 * view model, passing the item but no position.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import app.camera.filter.TuneFilterAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class ParamsSelectListenerImpl(
    private val context: BraviNorPanel
) : TuneFilterAdapter.OnFilterClickListener {
    /**
     * @param item 当前点击的item
     */
    override fun onItemClick(item: _2ndLMenuTuneFilterParamsConfigModel) {
        context.viewModel.dispatch(CameraAction2.LongPressCollectedFilterItemAction(item))
    }
}
