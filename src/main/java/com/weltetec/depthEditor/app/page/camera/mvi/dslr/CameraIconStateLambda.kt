/*
 * Derives the beauty panel's camera icon and free-try count from the camera panel, shared and
 * bottom menu states, and returns a copy of the beauty state with them. The icon starts at one
 * fixed value. It switches to the second value when shared tries remain and no new-user benefit or
 * vip entitlement holds, or when the selected camera is vip. The try count comes from shared
 * state, or from DslrFreeTryManager for the selected camera when the shared count is zero or less.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class CameraIconStateLambda :
    suspend (DSLRCameraPanelState, DslrSharedViewState, DSLRBeautyPanelState, DSLRBottomMenuState) -> DSLRBeautyPanelState {
    override suspend fun invoke(
        panelState: DSLRCameraPanelState,
        sharedState: DslrSharedViewState,
        beautyState: DSLRBeautyPanelState,
        bottomMenuState: DSLRBottomMenuState
    ): DSLRBeautyPanelState {
        var cameraRes = 2131230951
        val freeTryCounts = sharedState.freeTryCounts
        if (freeTryCounts > 0) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                cameraRes = 2131230950
            }
        }
        val cameras = panelState.cameraList
        // Null when the list is null or no camera matches selectCameraId; then the shared count is
        // used unchanged.
        val selectCamera = cameras?.find { it.cameraId == panelState.selectCameraId }
        val freeTry: Int
        if (selectCamera != null) {
            if (selectCamera.isVip) {
                // vip相机，使用VIP图标
                cameraRes = 2131230950
            }
            freeTry = if (freeTryCounts <= 0) {
                DslrFreeTryManager.getRemainingFreeTries(selectCamera.cameraId) ?: 0
            } else {
                freeTryCounts
            }
        } else {
            freeTry = freeTryCounts
        }
        // Entitlement wins. For example, shared 0, manager 3, with no benefit and no vip, gives 3;
        // any active benefit or valid vip gives 0.
        val tryCount =
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                0
            } else {
                freeTry
            }
        val state = beautyState.copy(
            cameraRes = cameraRes, freeTryCounts = tryCount,
            recordingLivePhoto = bottomMenuState.recordingLivePhoto,
            useShutterStyle = sharedState.useShutterStyle
        )
        return state
    }
}
