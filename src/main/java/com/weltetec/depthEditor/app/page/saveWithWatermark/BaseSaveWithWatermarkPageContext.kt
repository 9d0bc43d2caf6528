/*
 * Keeps the state behind the save-with-watermark screen: a settings state, an overlay model, and a
 * watermark menu state fed by four value suppliers, with its date tab hidden. On start it builds a
 * media bean for a fixed thumbnail file. It makes sure that file exists by copying a bundled asset
 * on the IO dispatcher, then hands the bean to the settings state on the main thread. Returns from
 * other pages are passed on to the menu state.
 */
package com.weltetec.depthEditor.app.page.saveWithWatermark

import android.app.Activity

import androidx.lifecycle.lifecycleScope

import app.dispatch6.CommonUtils
import app.base.PageNavigator
import app.watermark.holder.ResultValueSupplier
import app.watermark.holder.SaveValueSupplier
import app.watermark.holder.ValueSupplier
import app.watermark.holder.WatermarkValueSupplier
import app.device.edit.PageComponents
import app.watermark.WatermarkMenuState
import app.listeners3.WatermarkSettingsState

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class BaseSaveWithWatermarkPageContext(
    appCtx: PageNavigator
) : BasePageContext<BaseSaveWithWatermarkActivity>(appCtx) {

    override fun getActivityClass(): Class<out Activity> = BaseSaveWithWatermarkActivity::class.java

    val watermarkState = WatermarkSettingsState(this)
    val overlayModel = PageComponents(this)
    val tipProvider = WatermarkMenuState(
        ValueSupplier(this, 11),
        ResultValueSupplier(this, 16),
        SaveValueSupplier(this, 16),
        WatermarkValueSupplier(this, 12)
    ).also {
        it.hideDateTab = true
    }

    override fun onResumePage() {
        super.onResumePage()
    }

    override fun onReturnFrom(context: BasePageContext<*>) {
        super.onReturnFrom(context)
        tipProvider.onPageResult(context)
    }

    override fun onStartPage() {
        super.onStartPage()
        // When no activity is attached, the launch is skipped and the bean is applied at once,
        // without checking that the file exists.
        val timestamp = System.currentTimeMillis()
        // The bean points at the destination path before the copy runs, and its timestamp is the
        // page start time.
        val bean = CameraMediaBean(thumbnailPath, "", timestamp, 0)
        // Copy the bundled thumbnail asset once if it is not on disk yet.
        getActivity()?.lifecycleScope?.launch(Dispatchers.IO) {
            val dest = thumbnailPath
            // An existing file is never overwritten, so a changed asset reaches disk only after
            // the old file is gone.
            if (!File(dest).exists()) {
                CommonUtils.copyAssetToFile(thumbnailAssetPath, dest)
            }
            // The bean is applied on the main thread, and only after the copy step has finished.
            withContext(Dispatchers.Main) {
                watermarkState.applyCapturedMedia(bean)
            }
        } ?: watermarkState.applyCapturedMedia(bean)
    }

    companion object {
        val thumbnailAssetPath = "frame/watermark_thumbnail.webp"
        /**
         * Built once, when the companion object is first used, as the app's files directory
         * followed by /watermark/thumbnail.webp.
         */
        val thumbnailPath = App.instance.filesDir.absolutePath + "/watermark/thumbnail.webp"
    }
}
