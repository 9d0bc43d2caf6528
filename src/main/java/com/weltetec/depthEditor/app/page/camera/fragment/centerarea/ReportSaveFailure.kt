/*
 * On a failed save, logs an analytics event and shows the save-failure toast at maximum width.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.toast.ToastUtils

class ReportSaveFailure(
    private val fragment: CameraAreaFragment2,
) {

    fun onSaveFailure() {
        Analytics.logEvent("\u8fde\u62cd\u6a21\u5f0f_\u4fdd\u5b58\u5931\u8d25\u6b21\u6570")
        ToastUtils.showWithOffset(R.string.dslr_tips_save_fail, ToastUtils.maxWidth)
        // StartRecordVideoAction is dispatched even though the save failed.
        fragment.getDslrViewModel().handleAction(CameraAction4.StartRecordVideoAction)
    }
}
