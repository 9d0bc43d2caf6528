package com.weltetec.depthEditor.app.page.camera.mvi

import base.BaseState

/**
 * When no ratio is given, imageRatio defaults to 1101, the same value
 * ResetUiTypeSharedStateUpdater writes.
 */
data class PCameraSharedViewState(
    val uiType: Int = 0,
    val haveCameraPermission: Boolean = false,
    val isFrontCamera: Boolean = false,
    val cameraViewPrepared: Boolean = false,
    val imageRatio: Int = 1101,
    val showGuideScreen: Boolean = false,
    val isProcessing: Boolean = false,
    val isFlashShowing: Boolean = false,
    val isRecording: Boolean = false,
    val isCapturing: Boolean = false,
    val yuvReceived: Boolean = false,
    // whether the camera supports auto exposure; the portrait overlay's guide lays out its ISO and white balance views by it
    val supportAE: Boolean = false,
) : BaseState()
