/*
 * Shows the save-failure toast at the toast utility's maximum width and dispatches no action.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.R
import app.toast.ToastUtils

class ShowToastCoroutine3 {

    fun run() {
        ToastUtils.showWithOffset(R.string.dslr_tips_save_fail, ToastUtils.maxWidth)
    }
}
