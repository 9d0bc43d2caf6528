/*
 * Forwards imported LUT panel callbacks to the panel's view model as camera actions. It answers
 * the delete count from the import state it was built with.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

class ImportedLutItemListener(
    val panel: BraviNorPanel,
    val dataSource: CameraFilterPanelImportLutState
) : BraviNorPanel.ImportedLutListener {
    override fun onLutClick(position: Int, lutModel: _2ndLMenuTuneImportedLutModel) {
        panel.viewModel.dispatch(CameraAction2.ClickImportLutItemAction(position, lutModel))
    }

    override fun onLutLongClick(position: Int, lutModel: _2ndLMenuTuneImportedLutModel) {
        // A long click dispatches the delete-item action, while onElreVanClick below dispatches
        // the long-press action.
        panel.viewModel.dispatch(CameraAction2.ClickDeleteImportLutItemAction(position, lutModel))
    }

    override fun onImportClick() {
        panel.viewModel.dispatch(CameraAction2.ClickImportAction)
    }

    override fun onElreVanClick(position: Int, lutModel: _2ndLMenuTuneImportedLutModel) {
        panel.viewModel.dispatch(CameraAction2.LongPressImportLutItemAction(position, lutModel))
    }

    override fun getDeleteCount(): Int {
        // Counts every entry in the list, read at call time from the state object passed at
        // construction.
        return dataSource.importedLutList.size
    }
}
