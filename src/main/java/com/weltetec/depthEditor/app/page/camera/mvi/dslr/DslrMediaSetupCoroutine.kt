/*
 * Starts a recording with high-res rendering off. It may first switch the LUT to a flash variant.
 * It fires a Notify signal without waiting for it, then sends the render update and a record
 * request whose last argument is true. The duration cap uses the same storage and bitrate
 * arithmetic as the high-res setup.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.prilaren.vavcomposition.export.ExportConfig
import device.DeviceCapability
import kotlinx.coroutines.launch

class DslrMediaSetupCoroutine(private val mediaBean: CameraMediaBean, private val viewModel: DslrCameraViewModel) {
    suspend operator fun invoke() {
        val bitRate = (if (DeviceCapability.CameraAssistMode.isEnabled()) ExportConfig.estimateBitRate(0.38f, 30f, mediaBean.width, mediaBean.height)
        else ExportConfig.estimateBitRate(0.25f, 30f, mediaBean.width, mediaBean.height))
        val availableStorage = StatFs(Environment.getExternalStorageDirectory().path).availableBytes * 1.0f
        // 100 MB reserve
        val reserveSize = 104857600
        val maxDuration = (availableStorage - reserveSize) * 0.9f * 8 / (bitRate * 1.4f)

        // Cleared on every call, so a high-res flag left by an earlier setup does not carry over.
        viewModel.renderParams.highResEnabled = false
        // Only camera id 4 with a flash mode other than 1003 gets the flash LUT, keyed by the
        // selected style id.
        if (viewModel.cameraState.value.flashMode != 1003 && viewModel.selectionState.value.selectCameraId == 4) {
            // If no bean matches the id, firstOrNull yields null and lutPath keeps its previous
            // value.
            val cameraBean = viewModel.cameraBeans.firstOrNull { bean -> bean.cameraId == viewModel.selectionState.value.selectCameraId }
            cameraBean?.let { viewModel.renderParams.lutPath = it.getLutPath("flash", viewModel.selectionState.value.selectStyleId) }
        }
        // Launched separately, so Notify may reach eventChannel before or after the two events
        // below.
        viewModel.viewModelScope.launch { EmitSignalCoroutine(viewModel).invoke() }
        viewModel.sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(viewModel.renderParams))
        viewModel.sendEvent(CameraEvent4.RecordVideoEvent(mediaBean, maxDuration.toLong(), true))
    }
}
