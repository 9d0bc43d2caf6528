/*
 * Starts a capped video recording: estimates a bit rate from the media size, turns free storage
 * into a length limit, then dispatches a watermark-off render update before the record event.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.os.Environment
import android.os.StatFs
import com.weltetec.ccd.model.CameraMediaBean
import com.prilaren.vavcomposition.export.ExportConfig
import device.DeviceCapability
import kotlinx.coroutines.CoroutineScope

class StorageBitrateCalculator(
    private val mediaBean: CameraMediaBean,
    private val viewModel: CameraViewModel2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Assist mode uses the factor 0.38 instead of 0.25, raising the estimate and so shortening
        // the limit.
        val videoBitRate = if (DeviceCapability.CameraAssistMode.isEnabled()) {
            ExportConfig.estimateBitRate(0.38f, 30f, mediaBean.width, mediaBean.height)
        } else {
            ExportConfig.estimateBitRate(0.25f, 30f, mediaBean.width, mediaBean.height)
        }

        // Free space minus a 100 MB reserve, turned into a recording limit at the estimated bit rate
        val availableStorageSizeInBytes = StatFs(Environment.getExternalStorageDirectory().path).availableBytes * 1f
        // Example: 1,104,857,600 bytes free at a 10,000,000 estimate gives 1e9 × 0.9 × 8 / 1.4e7 ≈
        // 514 after toLong.
        val maxRecordDuration = ((availableStorageSizeInBytes - 104857600) * 0.9f) * 8 / (videoBitRate * 1.4f)

        viewModel.cameraParams.run {
            renderWatermark = false
            viewModel.dispatch(CameraEvent4.CameraRenderModelUpdateEvent(this))
        }
        viewModel.dispatch(CameraEvent4.RecordVideoEvent(mediaBean, maxRecordDuration.toLong(), true))
    }
}
