package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

data class CameraFilterPanelViewState(
    val show: Boolean = false,
    val recyclerViewGroupId: Int = 3,
    val selectedCategoryId: Int = -5,
    val selectedFilterId: Int = -1,
    val filterIntensity: Int = 60,
    val customAdjustId: String = "None",
    val customParamsIntensity: Int = 0,
    val vip: Boolean = run {
        if (NewUserBenefitManager.isCameraBenefitActive()) return@run true
        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
    },
    val cameraShootMode: Int = 0,
    val canContinuousShoot: Boolean = true,// 连拍选项开关状态
    val useShutterStyle: Boolean = false,// 快门按钮背景
    val liveMode: Boolean = false,
    val recordingLivePhoto: Boolean = false // 录制Live Photo按钮状态
)
