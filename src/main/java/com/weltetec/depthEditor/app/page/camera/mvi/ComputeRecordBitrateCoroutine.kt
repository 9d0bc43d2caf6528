/*
 * Works out how long video can still be recorded and starts a live-mode recording. It estimates a
 * bitrate for the media size at 30 fps, turns free external storage into a duration, switches the
 * watermark off, and then sends two events.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.os.Environment
import android.os.StatFs
import device.DeviceCapability
import com.weltetec.ccd.model.CameraMediaBean
import com.prilaren.vavcomposition.export.ExportConfig

class ComputeRecordBitrateCoroutine(
    private val mediaBean: CameraMediaBean,
    private val viewModel: BeautyPaletteViewModel
) {
    suspend operator fun invoke() {
        // The factor is 0.38 when camera assist mode is enabled and 0.25 otherwise, so assist mode
        // gives a higher estimated bitrate and a shorter recordable time.
        val estimateBitRate = if (DeviceCapability.CameraAssistMode.isEnabled()) {
            ExportConfig.estimateBitRate(
                0.38f,
                30f,
                mediaBean.width, mediaBean.height
            )
        } else {
            ExportConfig.estimateBitRate(
                0.25f,
                30f,
                mediaBean.width, mediaBean.height
            )
        }
        val dir = Environment.getExternalStorageDirectory();
        val statFs = StatFs(dir.path)
        // Free space minus a 100 MB reserve, turned into a recordable duration at the estimated bitrate
        val availableSpace = (statFs.availableBytes * 1f - 100 * 1024 * 1024)
        // For example, 1e9 free bytes and a bitrate of 1e7 give 1e9 × 0.9 × 8 / 1.4e7 ≈ 514. With
        // less than 100 MB free, the result is negative.
        val estimatedTime = ((availableSpace * 0.9f) * 8 / (estimateBitRate * 1.4f)).toLong()

        // apply changes the view model's shared beauty params object in place, so the watermark
        // stays off after this call.
        val model = viewModel.beautyParams.apply {
            renderWatermark = false
        }
        viewModel.sendEvent(CameraEvent4.PCameraRenderModelUpdateEvent(model))
        viewModel.sendEvent(
            CameraEvent4.RecordVideoEvent(
                canRecordTime = estimatedTime,
                cameraMediaBean = mediaBean,
                liveMode = true
            )
        )
    }
}
