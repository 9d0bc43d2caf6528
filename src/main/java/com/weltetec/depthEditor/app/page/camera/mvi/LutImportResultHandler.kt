/*
 * Callback for the result of a LUT import. It reloads FilterLutRepository on both outcomes. On
 * success it logs, refreshes the imported LUTs, posts a move to position 0 and then a dismiss; on
 * failure it shows an error toast. Either way the loading state is cleared afterwards.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import app.toast.ToastUtils

class LutImportResultHandler(
    private val viewModel: CameraViewModel2
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        FilterLutRepository.refresh()
        if (success) {
            Analytics.logEvent("相机页_调色_滤镜_LUT_导入成功")
            viewModel.refreshImportedLuts()
            viewModel.postEvent(CameraMviEvent.UpdateImportedLutPositionToCenterEvent(0))
            viewModel.postEvent(CameraMviEvent.DismissEvent)
        } else {
            ToastUtils.show(R.string.import_lut_error)
        }

        // Runs after both branches, so the loading state is reset however the import ends;
        // HidePanelReducer ignores the old state.
        CameraViewModel.updateState(viewModel.recordAudioState, HidePanelReducer)
    }

    object HidePanelReducer : (CameraLoadingViewState) -> CameraLoadingViewState {

        override fun invoke(it: CameraLoadingViewState): CameraLoadingViewState {
            return CameraLoadingViewState(false)
        }
    }
}
