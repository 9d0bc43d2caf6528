/*
 * Holds the DSLR bottom menu's shoot mode, album loading, recording, icon, color panel and busy or
 * visible flags as one immutable value that is changed only by copying.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRBottomMenuState(
    val cameraShootMode: Int = 0,
    val showAlbumLoading: Boolean = false,
    val recordingLivePhoto: Boolean = false, //实况录制中
    val cameraIconPath: String = "",
    val isUseVipIcon: Boolean = false,
    val showFullDisplay: Boolean = false,
    val freeTryCounts: Int = 0,
    val useShutterStyle: Boolean = false,
    val isRecording: Boolean = false,
    val recordingTime: String = "00:00:00",
    val showColorPanel: Boolean = false,
    val colorPanelExpanded: Boolean = false,
    val isBusy: Boolean = false,
    val isVisible: Boolean = false,
) {
    /**
     * Returns a copy with only showFullDisplay cleared and leaves the receiver unchanged.
     */
    fun disableShowFullDisplay() = copy(showFullDisplay = false)
}
