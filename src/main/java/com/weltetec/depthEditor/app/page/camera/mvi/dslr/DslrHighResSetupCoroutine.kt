/*
 * Starts a recording for a media bean. It estimates a bitrate, turns free external storage into a
 * duration cap, and decides high-res rendering. It then sends the render update before the record
 * request, whose last argument is false.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import android.os.Environment
import android.os.StatFs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.prilaren.vavcomposition.export.ExportConfig
import device.DeviceCapability
import kotlin.math.max
import util.MessageHelper

class DslrHighResSetupCoroutine(private val mediaBean: CameraMediaBean, private val viewModel: DslrCameraViewModel) {
    suspend operator fun invoke() {
        // Assist mode only raises the first factor from 0.25 to 0.38.
        val bitRate = (if (DeviceCapability.CameraAssistMode.isEnabled()) ExportConfig.estimateBitRate(0.38f, 30f, mediaBean.width, mediaBean.height)
        else ExportConfig.estimateBitRate(0.25f, 30f, mediaBean.width, mediaBean.height))
        val availableStorage = StatFs(Environment.getExternalStorageDirectory().path).availableBytes * 1.0f
        // 100 MB reserve
        val reserveSize = 104857600
        // For example, 1 GiB free and a bitRate of 10,000,000 give
        // (1073741824−104857600)×0.9×8/14,000,000, about 498. Below the reserve the result turns
        // negative.
        val maxDuration = (availableStorage - reserveSize) * 0.9f * 8 / (bitRate * 1.4f)

        // A 3840x2160 bean qualifies, but 1920x1080 never does.
        viewModel.renderParams.highResEnabled = MessageHelper.isConfigEnabled() && max(mediaBean.width, mediaBean.height) >= 3840
        viewModel.sendEvent(CameraEvent4.DSLRCameraRenderModelUpdateEvent(viewModel.renderParams))
        viewModel.sendEvent(CameraEvent4.RecordVideoEvent(mediaBean, maxDuration.toLong(), false))
    }
}
