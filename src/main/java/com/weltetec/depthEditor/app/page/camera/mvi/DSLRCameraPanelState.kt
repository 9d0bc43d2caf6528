package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean

/**
 * Defaults hold one camera with id 0, the one selectCameraId 0 selects. lensList
 * starts empty.
 */
data class DSLRCameraPanelState(
    val show: Boolean = false,
    val cameraShootMode: Int = 0,
    val isRecording: Boolean = false,
    val selectCameraId: Int = 0,
    val selectStyleId: Int = 0,
    val cameraList: List<DSLRCameraBean> = arrayListOf(
        DSLRCameraBean(cameraId = 0, thumbName = "cam_icon_cam_img.webp")
    ),
    val selectLensId: Int = 0,
    val lensList: List<DSLRLensBean> = ArrayList(),
    val isUseVipIcon: Boolean = false,
    val freeTryCounts: Int = 0,
    val forceRefresh: Boolean = false,
    val recordingLivePhoto: Boolean = false,
    val useShutterStyle: Boolean = false,
)
