/*
 * Receives one result for each imported LUT. The success and failure counts are kept in
 * one-element arrays that all calls share. When the two counts reach itemCount, it refreshes the
 * LUT repository, reports the outcome and hides loading.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import app.toast.ToastUtils

class LutImportResultCallback(
    private val successCnt: IntArray,
    private val failedCnt: IntArray,
    private val itemCount: Int,
    private val viewModel: CameraViewModel2
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            successCnt[0]++
        } else {
            failedCnt[0]++
        }
        // Uses equality, so the report fires exactly once. For example, with itemCount 3, two
        // successes and one failure give the partial-failure toast.
        if (successCnt[0] + failedCnt[0] == itemCount) {
            FilterLutRepository.refresh()
            if (failedCnt[0] == 0) {
                Analytics.sendEvent("相机页_调色_滤镜_LUT_导入成功")
                viewModel.refreshImportedLuts()
                viewModel.postEvent(
                    CameraMviEvent.UpdateImportedLutPositionToCenterEvent(0)
                )
            } else if (successCnt[0] == 0) {
                ToastUtils.show(R.string.cc_camera_import_lut_failure)
            } else {
                ToastUtils.show(R.string.cc_camera_import_lut_partial_failure)
            }

            // Loading is hidden after each of the three outcomes.
            CameraViewModel.updateState(viewModel.recordAudioState) {
                CameraLoadingViewState(false)
            }
        }
    }
}
