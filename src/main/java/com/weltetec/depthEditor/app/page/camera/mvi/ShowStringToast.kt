/*
 * Shows a short toast with the feature_only_for_vip string, looked up from the app's resources on
 * each run.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import app.toast.ToastUtils

internal class ShowStringToast(): Runnable {

    override fun run() {
        ToastUtils.showShort(App.instance.resources.getString(R.string.feature_only_for_vip))
    }
}
