/*
 * Computes the camera panel's lock view: whether to use the VIP icon and how many free tries to
 * show. It also copies shoot mode, recording, live photo and shutter style from the bottom menu
 * and shared states. The VIP icon is set when shared tries remain without benefit or vip
 * entitlement, or when the selected camera is vip.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

class CameraLockStateLambda :
    suspend (DSLRCameraPanelState, DslrSharedViewState, DSLRBottomMenuState) -> DSLRCameraPanelState {

    override suspend fun invoke(
        panelState: DSLRCameraPanelState,
        sharedState: DslrSharedViewState,
        bottomMenuState: DSLRBottomMenuState
    ): DSLRCameraPanelState {
        var useVipIcon = false
        var freeTryCounts = sharedState.freeTryCounts
        if (freeTryCounts > 0) {
            if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
            ) {
                useVipIcon = true
            }
        }
        val cameras = panelState.cameraList
        val selectCamera = cameras?.find { it.cameraId == panelState.selectCameraId }
        if (selectCamera != null) {
            if (selectCamera.isVip) {
                // vip相机，使用VIP图标
                useVipIcon = true
            }
            // Only a non-positive shared count falls back to the per-camera count from
            // DslrFreeTryManager, with null read as 0; with no selected camera the shared count is
            // kept.
            freeTryCounts = if (freeTryCounts <= 0) {
                DslrFreeTryManager.getRemainingFreeTries(selectCamera.cameraId) ?: 0
            } else {
                freeTryCounts
            }
        }
        // An active new-user benefit or a valid vip item hides the count as 0, e.g. shared 2 with
        // vip gives 0.
        val tryCount =
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
            ) {
                0
            } else {
                freeTryCounts
            }
        val state = panelState.copy(
            isUseVipIcon = useVipIcon,
            cameraShootMode = bottomMenuState.cameraShootMode,
            isRecording = bottomMenuState.isRecording,
            freeTryCounts = tryCount,
            recordingLivePhoto = bottomMenuState.recordingLivePhoto,
            useShutterStyle = sharedState.useShutterStyle
        )
        return state
    }

}
