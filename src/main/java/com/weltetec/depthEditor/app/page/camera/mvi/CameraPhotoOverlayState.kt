package com.weltetec.depthEditor.app.page.camera.mvi

/** The photo camera's overlays: the preset menu, the filter introduction and the shoot-mode overlay. */
data class CameraPhotoOverlayState(
    val menuPanelState: BraviNorSampleViewState = BraviNorSampleViewState(),
    val filterIntroduceState: CameraFilterIntroduceViewState = CameraFilterIntroduceViewState(),
    val modeOverlayState: CameraChooseShootModeOverlayViewState = CameraChooseShootModeOverlayViewState(),
)
