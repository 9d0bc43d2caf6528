/*
 * Holds the photo camera's bottom menu view state. isVip is worked out when a state is built
 * without an explicit value: it is true if the new-user camera benefit is active or the "vip" pay
 * record item is valid. copy() passes the old isVip on, so only a freshly built state checks both
 * again.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * equals and hashCode cover all thirteen fields, but the hand-built toString prints only the first
 * eight; shutterEnable through livePhotoModeEnabled never appear in it.
 */
data class PCameraBottomMenuViewState(
    val shootUiType: Int = 0,
    val bottomUiType: Int = 0,
    val showAlbumLoading: Boolean = false,
    val cameraShootMode: Int = 0,
    val recordingLivePhoto: Boolean = false,
    val isVip: Boolean = NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"),
    val isPureMode: Boolean = false,
    val useShutterStyle: Boolean = false,
    val shutterEnable: Boolean = true,
    val previewFlag: Boolean = false,
    val value: Boolean = false,
    val isFolded: Boolean = false,
    val livePhotoModeEnabled: Boolean = false,
) {
    /**
     * This string is built by hand, so new properties must be appended here to appear in it.
     */
    override fun toString() =
        StringBuilder()
            .append("PCameraBottomMenuViewState(")
            .append("shootUiType=")
            .append(shootUiType)
            .append(", bottomUiType=")
            .append(bottomUiType)
            .append(", showAlbumLoading=")
            .append(showAlbumLoading)
            .append(", cameraShootMode=")
            .append(cameraShootMode)
            .append(", recordingLivePhoto=")
            .append(recordingLivePhoto)
            .append(", isVip=")
            .append(isVip)
            .append(", isPureMode=")
            .append(isPureMode)
            .append(", useShutterStyle=")
            .append(useShutterStyle)
            .append(")")
            .toString()
}
