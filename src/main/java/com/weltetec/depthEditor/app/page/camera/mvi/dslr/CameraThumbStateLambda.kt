/*
 * Builds the bottom menu's camera button state: icon path, VIP icon flag, free-try count,
 * full-display and shutter style. The icon path is a bundled asset until a camera matching
 * selectCameraId is found, and then it becomes that camera's thumbFilePath. The VIP flag and the
 * count follow the same rules as CameraLockStateLambda and CameraIconStateLambda.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * description ： 更新底部相机按钮状态
 */
class CameraThumbStateLambda :
    suspend (DSLRBottomMenuState, DSLRCameraPanelState, DslrSharedViewState) -> DSLRBottomMenuState {

    override suspend fun invoke(
        bottomMenuState: DSLRBottomMenuState,
        panelState: DSLRCameraPanelState,
        sharedState: DslrSharedViewState
    ): DSLRBottomMenuState {
        var iconPath = "file:///android_asset/camera_res/dslr/thumb/cam_icon_cam_img.webp"
        var useVipIcon = false
        val freeTryCounts = sharedState.freeTryCounts
        if (freeTryCounts > 0) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                useVipIcon = true
            }
        }
        val cameras = panelState.cameraList
        // With a null list or no match, the asset icon, the shared count and only the shared-count
        // VIP rule apply.
        val selectCamera = cameras?.find { it.cameraId == panelState.selectCameraId }
        val count: Int
        if (selectCamera != null) {
            iconPath = selectCamera.thumbFilePath
            if (selectCamera.isVip) {
                // vip相机，使用VIP图标
                useVipIcon = true
            }
            // A shared count above zero is used as is; otherwise the selected camera's remaining
            // tries are used, with null read as 0.
            count = if (freeTryCounts <= 0) {
                DslrFreeTryManager.getRemainingFreeTries(selectCamera.cameraId) ?: 0
            } else {
                freeTryCounts
            }
        } else {
            count = freeTryCounts
        }
        val benefitActive = NewUserBenefitManager.isCameraBenefitActive()
        val vipValid =
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                "vip"
            )
        // The count shows only without benefit and vip: count 3 with no entitlement shows 3, and
        // with vip shows 0.
        val tryCount = if (!benefitActive && !vipValid) {
            //设置试用次数
            count
        } else {
            0
        }
        val state = bottomMenuState.copy(
            cameraIconPath = iconPath, isUseVipIcon = useVipIcon,
            showFullDisplay = sharedState.showFullDisplay,
            freeTryCounts = tryCount,
            useShutterStyle = sharedState.useShutterStyle
        )
        return state
    }

}
